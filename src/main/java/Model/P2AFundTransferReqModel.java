/*
 * Request body for a transfer to a beneficiary account identified by account number and IFSC,
 * carrying an amount, a PIN and remarks. The constructor copies its eight arguments, while CHANNEL
 * comes from a field initializer. Getters expose most of the fields back to callers.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class P2AFundTransferReqModel extends BaseModel {
    /**
     * The initializer runs before the constructor body, so every instance sends "Mobile".
     */
    @SerializedName("CHANNEL")
    private String mChannel ="Mobile";
    @SerializedName("USER_ID")
    private String mUserId;
    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;
    @SerializedName("ACCT_NO")
    private String mAccountNo;
    @SerializedName("BENF_ACCT_NO")
    private String mBenefAccountNo;
    @SerializedName("BENF_IFSC")
    private String mBenefIfsc;
    /**
     * The amount travels as text, exactly as passed; nothing here checks its format or sign.
     */
    @SerializedName("TRN_AMT")
    private String mTransAmount;
    /**
     * The PIN is held as plain text, both in the object and in its JSON form.
     */
    @SerializedName("PIN_NO")
    private String mPin;
    @SerializedName("REMARKS")
    private String mRemarks;
    public P2AFundTransferReqModel(String mUserId, String mActivityCode, String mAccountNo, String mBenefAccountNo, String mBenefIfsc, String mtransAmount, String mPin, String mRemarks) {
        this.mUserId = mUserId;
        this.mActivityCode = mActivityCode;
        this.mAccountNo = mAccountNo;
        this.mBenefAccountNo = mBenefAccountNo;
        this.mBenefIfsc = mBenefIfsc;
        this.mTransAmount = mtransAmount;
        this.mPin = mPin;
        this.mRemarks = mRemarks;
    }


    public final String getAccountNo() {
        return mAccountNo;
    }

    public final String getBenefAccountNo() {
        return mBenefAccountNo;
    }

    public final String getBenefIfsc() {
        return mBenefIfsc;
    }

    public final String getPin() {
        return mPin;
    }

    public final String getRemarks() {
        return mRemarks;
    }

    public final String getTransAmount() {
        return mTransAmount;
    }

    public final String getUserId() {
        return mUserId;
    }

}
