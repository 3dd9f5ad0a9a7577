/*
 * Request body that confirms a cheque-book request with the request code and OTP, repeating the
 * account number and leaf count.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ChequeBookReqVerifyReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    @SerializedName("NO_OF_LEAF")
    private String mNoOfLeaf;

    @SerializedName("REQUEST_CD")
    private String mRequestCode;

    @SerializedName("OTP_NO")
    private String mOtpNo;

    /**
     * Leaves every field null. Under Gson's default settings, null fields are left out of the
     * JSON.
     */
    public ChequeBookReqVerifyReqModel() {
    }

    /**
     * Request code comes before the OTP here; both are strings, so swapping them still compiles.
     */
    public ChequeBookReqVerifyReqModel(String userId, String activityCode, String acctNo, String noOfLeaf, String requestCode, String otpNo) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mAcctNo = acctNo;
        this.mNoOfLeaf = noOfLeaf;
        this.mRequestCode = requestCode;
        this.mOtpNo = otpNo;
    }
}
