/*
 * Request body that submits an OTP for a tax-payment request. It sends the user ID, activity code,
 * REQUEST_CD and OTP_NO, and Gson writes each under its annotated key.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class TaxPayVerifyOTPReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("REQUEST_CD")
    private String mRequestCode;

    @SerializedName("OTP_NO")
    private String mOtpNo;

    public TaxPayVerifyOTPReqModel(String userId, String activityCode, String requestCode, String otpNo) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mRequestCode = requestCode;
        this.mOtpNo = otpNo;
    }
}
