/*
 * Request body asking whether a new user name is free. It writes the same three JSON keys as the
 * change-username request, so the two payloads differ only in the values sent.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class CheckUsernameAvailability_ReqModel extends BaseModel {
    @SerializedName("USER_ID")
    private String mUserId;
    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;
    @SerializedName("NEW_USER_NM")
    private String mNewUserName;

    public CheckUsernameAvailability_ReqModel(String userId, String activityCode, String newUserName) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mNewUserName = newUserName;
    }
}
