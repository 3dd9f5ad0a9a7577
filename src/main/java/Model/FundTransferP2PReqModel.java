/*
 * Request body for a transfer to a beneficiary identified by mobile number and MMID, with source
 * account, amount and remarks.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class FundTransferP2PReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActiviyCode;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    @SerializedName("BENF_MOB_NO")
    private String mBenfMobNo;

    @SerializedName("BENF_MMID")
    private String mBenfMMID;

    @SerializedName("TRN_AMT")
    private String mTrnAmt;

    @SerializedName("REMARKS")
    private String mRemarks;

    @SerializedName("CHANNEL")
    private String mChannel;

    /**
     * The amount is a string passed through unchanged, so formatting it is up to the caller.
     */
    public FundTransferP2PReqModel(String userId, String activiyCode, String acctNo, String benfMobNo, String benfMmid, String trnAmt, String remarks) {
        this.mUserId = userId;
        this.mActiviyCode = activiyCode;
        this.mAcctNo = acctNo;
        this.mBenfMobNo = benfMobNo;
        this.mBenfMMID = benfMmid;
        this.mTrnAmt = trnAmt;
        this.mRemarks = remarks;
        // CHANNEL is always M and is not a constructor argument.
        this.mChannel = "M";
    }
}
