/*
 * Request body that confirms a beneficiary addition with an OTP. It repeats the beneficiary
 * details under the same JSON keys as the add request, leaves out the limit, and adds OTP_NO and
 * REQUEST_CD.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class AddBenificiaryVerifyReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActiviyCode;

    @SerializedName("TRN_TYPE")
    private String mTrnType;

    @SerializedName("TO_IFSCCODE")
    private String mIfscCode;

    @SerializedName("TO_ACCT_NO")
    private String mAcctNo;

    @SerializedName("TO_ACCT_NM")
    private String mAcctName;

    @SerializedName("TO_ADD1")
    private String mAddress;

    @SerializedName("TO_CONTACT_NO")
    private String mContactNo;

    @SerializedName("OTP_NO")
    private String mOtpNo;

    /**
     * The constructor takes the request code last, right after the OTP.
     */
    @SerializedName("REQUEST_CD")
    private String mRequestCd;

    /**
     * Every value is fixed here, because the class has no setters.
     */
    public AddBenificiaryVerifyReqModel(String userId, String activiyCode, String trnType, String ifscCode, String acctNo, String acctName, String address, String contactNo, String otpNo, String requestCd) {
        this.mUserId = userId;
        this.mActiviyCode = activiyCode;
        this.mTrnType = trnType;
        this.mIfscCode = ifscCode;
        this.mAcctNo = acctNo;
        this.mAcctName = acctName;
        this.mAddress = address;
        this.mContactNo = contactNo;
        this.mOtpNo = otpNo;
        this.mRequestCd = requestCd;
    }
}
