/*
 * Request body for adding a beneficiary. Gson's SerializedName maps each private field to the JSON
 * key beside it, and the constructor sets the values once.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class AddBeneficiaryReqModel extends BaseModel {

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

    @SerializedName("LIMIT_AMT")
    private String mLimitAmt;

    /**
     * All nine values, including the limit amount, are strings taken as given with no checks. The
     * argument order follows the field order.
     */
    public AddBeneficiaryReqModel(String userId, String activiyCode, String trnType, String ifscCode, String acctNo, String acctName, String address, String contactNo, String limitAmt) {
        this.mUserId = userId;
        this.mActiviyCode = activiyCode;
        this.mTrnType = trnType;
        this.mIfscCode = ifscCode;
        this.mAcctNo = acctNo;
        this.mAcctName = acctName;
        this.mAddress = address;
        this.mContactNo = contactNo;
        this.mLimitAmt = limitAmt;
    }

    /**
     * The only mutator; it lets the IFSC code be replaced after construction while the other
     * fields stay fixed.
     */
    public final void setIfscCode(String ifscCode) {
        this.mIfscCode = ifscCode;
    }
}
