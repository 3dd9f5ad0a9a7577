/*
 * Request body to change a user name, sending the user id, activity code and new name under
 * USER_ID, ACTIVITY_CD and NEW_USER_NM.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ChangeUsernameReqModel extends BaseModel {
    @SerializedName("USER_ID")
    private String mUserId;
    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;
    @SerializedName("NEW_USER_NM")
    private String mNewUserName;

    public ChangeUsernameReqModel(String userId, String activityCode, String newUserName) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mNewUserName = newUserName;
    }
}
