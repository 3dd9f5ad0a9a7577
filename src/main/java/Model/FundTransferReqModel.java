/*
 * Request body for an account-to-account transfer, holding the transaction type, source account,
 * destination IFSC and account, amount and remarks.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class FundTransferReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActiviyCode;

    @SerializedName("TRN_TYPE")
    private String mTrnType;

    @SerializedName("FROM_ACCT_NO")
    private String mFromAcctNo;

    /**
     * The destination IFSC uses the key TO_IFSCODE.
     */
    @SerializedName("TO_IFSCODE")
    private String mToIfscode;

    @SerializedName("TO_ACCT_NO")
    private String mToAcctNo;

    @SerializedName("TRN_AMT")
    private String mTrnAmt;

    @SerializedName("REMARKS")
    private String mRemarks;

    /**
     * The from-account comes before the IFSC and the to-account. All are strings, so swapping
     * arguments still compiles but sends the wrong values under each key.
     */
    public FundTransferReqModel(String userId, String activiyCode, String trnType, String fromAcctNo, String toIfscode, String toAcctNo, String trnAmt, String remarks) {
        this.mUserId = userId;
        this.mActiviyCode = activiyCode;
        this.mTrnType = trnType;
        this.mFromAcctNo = fromAcctNo;
        this.mToIfscode = toIfscode;
        this.mToAcctNo = toAcctNo;
        this.mTrnAmt = trnAmt;
        this.mRemarks = remarks;
    }
}
