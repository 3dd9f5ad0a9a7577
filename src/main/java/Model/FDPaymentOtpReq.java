/*
 * Request body that pairs an OTP with a request code, together with user, activity code and
 * account number.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class FDPaymentOtpReq extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("REQUEST_CD")
    private String mRequestCode;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    @SerializedName("OTP_NO")
    private String mOtpNo;

    /**
     * The arguments come in this order: request code, account, then OTP. All are strings, so a
     * swap still compiles.
     */
    public FDPaymentOtpReq(String userId, String activityCode, String requestCode, String acctNo, String otpNo) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mRequestCode = requestCode;
        this.mAcctNo = acctNo;
        this.mOtpNo = otpNo;
    }
}
