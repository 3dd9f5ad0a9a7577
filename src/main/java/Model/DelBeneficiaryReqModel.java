/*
 * Request body to delete a beneficiary, identified by transaction type, IFSC code and account
 * number.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class DelBeneficiaryReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActiviyCode;

    @SerializedName("TRN_TYPE")
    private String mTrnType;

    /**
     * The key here is TO_IFSCODE, whereas the add and verify-add models write TO_IFSCCODE. The key
     * string, not the field name, decides the JSON.
     */
    @SerializedName("TO_IFSCODE")
    private String mIfscCode;

    @SerializedName("TO_ACCT_NO")
    private String mAcctNo;

    public DelBeneficiaryReqModel(String userId, String activiyCode, String trnType, String ifscCode, String acctNo) {
        this.mUserId = userId;
        this.mActiviyCode = activiyCode;
        this.mTrnType = trnType;
        this.mIfscCode = ifscCode;
        this.mAcctNo = acctNo;
    }
}
