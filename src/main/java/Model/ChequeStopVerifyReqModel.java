/*
 * Request body that confirms a stop-cheque request with the OTP and request code, repeating the
 * account and cheque number.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ChequeStopVerifyReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    @SerializedName("CHEQUE_NO")
    private String mChequeNo;

    @SerializedName("OTP_NO")
    private String mOtpNo;

    @SerializedName("REQUEST_CD")
    private String mRequestCode;

    /**
     * Here the OTP comes before the request code, which is the reverse of the cheque-book verify
     * model. Both are strings, so a swap compiles without warning.
     */
    public ChequeStopVerifyReqModel(String userId, String activityCode, String acctNo, String chequeNo, String otpNo, String requestCode) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mAcctNo = acctNo;
        this.mChequeNo = chequeNo;
        this.mOtpNo = otpNo;
        this.mRequestCode = requestCode;
    }
}
