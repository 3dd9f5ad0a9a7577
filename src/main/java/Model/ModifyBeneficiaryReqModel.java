/*
 * Request body carrying a limit amount for a beneficiary, identified by transaction type, IFSC and
 * account number.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ModifyBeneficiaryReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActiviyCode;

    @SerializedName("TRN_TYPE")
    private String mTrnType;

    /**
     * Uses the key TO_IFSCODE, like the delete request.
     */
    @SerializedName("TO_IFSCODE")
    private String mIfscCode;

    @SerializedName("TO_ACCT_NO")
    private String mAcctNo;

    @SerializedName("LIMIT_AMT")
    private String mLimitAmt;

    /**
     * The limit amount is the last argument and is passed as a string.
     */
    public ModifyBeneficiaryReqModel(String userId, String activiyCode, String trnType, String ifscCode, String acctNo, String limitAmt) {
        this.mUserId = userId;
        this.mActiviyCode = activiyCode;
        this.mTrnType = trnType;
        this.mIfscCode = ifscCode;
        this.mAcctNo = acctNo;
        this.mLimitAmt = limitAmt;
    }
}
