/*
 * Request body for the second sign-up step. It sends the customer ID and ACTIVATION_CD, the same
 * two values SignUpS1ResModel's Response exposes, together with the OTP and the chosen password.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class SignUpS2ReqModel extends BaseModel {
    @SerializedName("CUSTOMER_ID")
    private String mCustomerId;
    @SerializedName("ACTIVATION_CD")
    private String mActivationCode;
    @SerializedName("OTP_NO")
    private String mOtp;
    @SerializedName("PASSWORD")
    private String mPassword;

    public SignUpS2ReqModel(String customerId, String activationCode, String otp, String password) {
        this.mCustomerId = customerId;
        this.mActivationCode = activationCode;
        this.mOtp = otp;
        this.mPassword = password;
    }
}
