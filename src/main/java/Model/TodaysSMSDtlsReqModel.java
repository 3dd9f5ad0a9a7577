/*
 * Request body holding a user and an activity code, written by Gson under USER_ID and ACTIVITY_CD;
 * a null argument is left out by default.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class TodaysSMSDtlsReqModel extends BaseModel
{
    public TodaysSMSDtlsReqModel(String userId, String activityCode)
    {
        mUserId = userId;
        mActivityCode = activityCode;
    }

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;
}
