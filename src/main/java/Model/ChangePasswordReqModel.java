/*
 * Request body for a password change, holding user id, activity code, current and new password.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("PASSWORD")
    private String mPassword;

    @SerializedName("NEW_PASSWORD")
    private String mNewPassword;

    /**
     * Arguments map in order: password goes to PASSWORD and newPassword to NEW_PASSWORD. Unlike
     * other requests here, no CHANNEL field is sent.
     */
    public ChangePasswordReqModel(String userId, String activityCode, String password, String newPassword) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mPassword = password;
        this.mNewPassword = newPassword;
    }
}
