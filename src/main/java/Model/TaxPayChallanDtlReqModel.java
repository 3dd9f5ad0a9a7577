/*
 * Request body carrying only the user ID and activity code, which Gson serializes under USER_ID
 * and ACTIVITY_CD.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class TaxPayChallanDtlReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    public TaxPayChallanDtlReqModel(String userId, String activityCode) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
    }
}
