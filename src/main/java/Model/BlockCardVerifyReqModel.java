/*
 * Request body that confirms a card block with an OTP and a request code, alongside user,
 * activity, customer and account values.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class BlockCardVerifyReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("REQUEST_CD")
    private String mRequestCode;

    @SerializedName("CUSTOMER_ID")
    private String mCustomerId;

    @SerializedName("OTP_NO")
    private String mOtpNo;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    /**
     * The argument order matters: request code comes before customer id, and the OTP comes before
     * the account number. All are strings, so a swap still compiles.
     */
    public BlockCardVerifyReqModel(String userId, String activityCode, String requestCode, String customerId, String otpNo, String acctNo) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mRequestCode = requestCode;
        this.mCustomerId = customerId;
        this.mOtpNo = otpNo;
        this.mAcctNo = acctNo;
    }
}
