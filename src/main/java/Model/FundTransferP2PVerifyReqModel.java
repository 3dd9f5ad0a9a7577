/*
 * Request body that confirms a mobile-number-and-MMID transfer with an OTP. It resends every
 * transfer detail, adds IMPS_REF_CD, and fixes CHANNEL to M.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class FundTransferP2PVerifyReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActiviyCode;

    @SerializedName("OTP_NO")
    private String mOtpNo;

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

    /**
     * The reference code for the transfer; getRefNo exposes it under a different name.
     */
    @SerializedName("IMPS_REF_CD")
    private String mImpsRefCode;

    @SerializedName("CHANNEL")
    private String mChannel;

    /**
     * The OTP is the third argument, before the account, and impsRefCode is last. All are strings,
     * so a swap compiles silently.
     */
    public FundTransferP2PVerifyReqModel(String userId, String activiyCode, String otpNo, String acctNo, String benfMobNo, String benfMmid, String trnAmt, String remarks, String impsRefCode) {
        this.mUserId = userId;
        this.mActiviyCode = activiyCode;
        this.mOtpNo = otpNo;
        this.mAcctNo = acctNo;
        this.mBenfMobNo = benfMobNo;
        this.mBenfMMID = benfMmid;
        this.mTrnAmt = trnAmt;
        this.mRemarks = remarks;
        this.mImpsRefCode = impsRefCode;
        this.mChannel = "M";
    }

    /**
     * The only getter; it returns the IMPS_REF_CD value passed at construction.
     */
    public final String getRefNo() {
        return mImpsRefCode;
    }
}
