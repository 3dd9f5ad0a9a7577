/*
 * Request body for the password-reset verification call, pairing a customer ID and request code
 * with the OTP and new password; Gson serializes the four constructor values under their annotated
 * keys.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class PasswordResetVerifyReqModel extends BaseModel {
    @SerializedName("CUSTOMER_ID")
    private String mCustomerId;
    @SerializedName("REQUEST_CD")
    private String mRequestCd;
    @SerializedName("OTP_NO")
    private String mOtp;
    @SerializedName("NEW_PASSWORD")
    private String mNewPassword;

    public PasswordResetVerifyReqModel(String customerId, String requestCd, String otp, String newPassword) {
        this.mCustomerId = customerId;
        this.mRequestCd = requestCd;
        this.mOtp = otp;
        this.mNewPassword = newPassword;
    }
}
