/*
 * Builds the JSON body for a beneficiary-name check, with each field written under the upper-case
 * key named on it.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class BenfNmVerifyReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActiviyCode;

    @SerializedName("TRN_TYPE")
    private String mTrnType;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    @SerializedName("BENF_ACCT_NO")
    private String mBenfAcctNo;

    @SerializedName("BENF_IFSC")
    private String mBenfIfsc;

    @SerializedName("BENF_MOB_NO")
    private String mBenfMobNo;

    @SerializedName("BENF_MMID")
    private String mBenfMMID;

    @SerializedName("CHANNEL")
    private String mChannel;

    public BenfNmVerifyReqModel(String userId, String activiyCode, String trntype, String benfacctno,
                                String benfifsc, String benfmobno, String benfmmid) {
        this.mUserId = userId;
        this.mActiviyCode = activiyCode;
        this.mTrnType = trntype;
        // The account number is not a constructor argument, so every request sends the fixed
        // string "000" in ACCT_NO.
        this.mAcctNo = "000";
        this.mBenfAcctNo = benfacctno;
        this.mBenfIfsc = benfifsc;
        this.mBenfMobNo = benfmobno;
        this.mBenfMMID = benfmmid;
        // Channel is fixed to "M" as well. The other fields come straight from the constructor in
        // parameter order, with trntype going to TRN_TYPE and benfmmid to BENF_MMID.
        this.mChannel = "M";

    }
}
