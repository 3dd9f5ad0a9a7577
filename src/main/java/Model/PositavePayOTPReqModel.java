/*
 * Request body that submits an OTP for a positive-pay request, carrying the user, account, cheque
 * number, customer ID, request code and activity code; Gson writes each under its annotated key.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class PositavePayOTPReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("OTP_NO")
    private String mOtpNo;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    @SerializedName("CHEQUE_NO")
    private String mChequeNo;

    @SerializedName("CUSTOMER_ID")
    private String mCustomerId;

    @SerializedName("REQUEST_CD")
    private String mRequestCode;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    /**
     * The class offers no setters, so these seven values can only be supplied here.
     */
    public PositavePayOTPReqModel(String userId, String otpNo, String acctNo, String chequeNo, String customerId, String requestCode, String activityCode) {
        this.mUserId = userId;
        this.mOtpNo = otpNo;
        this.mAcctNo = acctNo;
        this.mChequeNo = chequeNo;
        this.mCustomerId = customerId;
        this.mRequestCode = requestCode;
        this.mActivityCode = activityCode;
    }
}
