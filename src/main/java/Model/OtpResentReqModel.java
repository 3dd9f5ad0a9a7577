/*
 * Request body to resend an OTP, taking the user, activity, OTP type and request code from the
 * caller and fixing DEVICE.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class OtpResentReqModel extends BaseModel {
    @SerializedName("USER_ID")
    private String mUserId;
    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;
    @SerializedName("OTP_TYPE")
    private String mOtpTpe;
    @SerializedName("REQUEST_CD")
    private String mRequestCd;
    @SerializedName("DEVICE")
    private String mDevice;

    public OtpResentReqModel(String userId, String activityCode, String otpTpe, String requesdCd) {
        mUserId = userId;
        mActivityCode = activityCode;
        mOtpTpe = otpTpe;
        mRequestCd = requesdCd;
        // DEVICE is not a parameter; every request sends "ANDROID".
        mDevice = "ANDROID";

    }
}
