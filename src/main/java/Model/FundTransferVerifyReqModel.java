/*
 * Request body that confirms a transfer with only the request code and OTP, plus user and activity
 * code.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class FundTransferVerifyReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActiviyCode;

    @SerializedName("REQUEST_CD")
    private String mRequestCd;

    @SerializedName("OTP_NO")
    private String mOtpNo;

    /**
     * The request code is the third argument and the OTP the fourth.
     */
    public FundTransferVerifyReqModel(String userId, String activiyCode, String requestCd, String otpNo) {
        this.mUserId = userId;
        this.mActiviyCode = activiyCode;
        this.mRequestCd = requestCd;
        this.mOtpNo = otpNo;
    }
}
