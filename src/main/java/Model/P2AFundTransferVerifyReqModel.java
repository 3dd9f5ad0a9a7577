/*
 * Request body for verifying a fund transfer. The constructor takes the user, account, IMPS
 * reference, OTP, beneficiary account and IFSC, amount, PIN and remarks, and Gson writes each
 * field under its annotated upper-case key.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class P2AFundTransferVerifyReqModel extends BaseModel {
    @SerializedName("CHANNEL")
    private String mChannel = "Mobile";
    @SerializedName("USER_ID")
    private String mUserId;
    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;
    @SerializedName("ACCT_NO")
    private String mAccountNo;
    @SerializedName("IMPS_REF_CD")
    private String mImpsRefCode;
    @SerializedName("OTP_NO")
    private String mOtpNo;
    @SerializedName("BENF_ACCT_NO")
    private String mBenefAccountNo;
    @SerializedName("BENF_IFSC")
    private String mBenefIfsc;
    @SerializedName("TRN_AMT")
    private String mTransAmount;
    @SerializedName("PIN_NO")
    private String mPin;
    @SerializedName("REMARKS")
    private String mRemarks;

    public P2AFundTransferVerifyReqModel(String mUserId, String mActivityCode, String mAccountNo, String mImpsRefCode, String mOtpNo, String mBenefAccountNo, String mBenefIfsc, String mTransAmount, String mPin, String mRemarks) {
        this.mUserId = mUserId;
        this.mActivityCode = mActivityCode;
        this.mAccountNo = mAccountNo;
        this.mImpsRefCode = mImpsRefCode;
        this.mOtpNo = mOtpNo;
        this.mBenefAccountNo = mBenefAccountNo;
        this.mBenefIfsc = mBenefIfsc;
        this.mTransAmount = mTransAmount;
        this.mPin = mPin;
        this.mRemarks = mRemarks;
    }

    /**
     * Returns the IMPS reference passed to the constructor. It is the only request value the
     * object lets callers read back.
     */
    public final String getRefNo() {
        return mImpsRefCode;
    }
}
