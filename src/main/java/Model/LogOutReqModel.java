/*
 * Logout request body: the constructor stores the user id and activity code, which Gson writes out
 * under USER_ID and ACTIVITY_CD.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class LogOutReqModel extends BaseModel{

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    public LogOutReqModel(String userId, String activityCode){

        mUserId = userId;
        mActivityCode = activityCode;
    }

}
