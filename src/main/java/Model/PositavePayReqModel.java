/*
 * Request body for registering a cheque for positive pay. It carries the account, cheque number,
 * date and amount, payee name, an image of the cheque as a string, remarks, and the user, customer
 * and activity identifiers, each serialized by Gson under its annotated key.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class PositavePayReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("REMARKS")
    private String mRemarks;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    @SerializedName("CHEQUE_NO")
    private String mChequeNo;

    @SerializedName("AMOUNT")
    private String mAmount;

    @SerializedName("CUSTOMER_ID")
    private String mCustomerId;

    @SerializedName("PAYEE_NM")
    private String mPayeeNm;

    /**
     * Held as a String like every other field, so any image data must already be text when it is
     * passed to the constructor.
     */
    @SerializedName("CHEQUE_IMG")
    private String mChequeImg;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("CHEQUE_DT")
    private String mChequeDt;

    public PositavePayReqModel(String userId, String remarks, String acctNo, String chequeNo, String amount, String customerId, String payeeNm, String chequeImg, String activityCode, String chequeDt) {
        this.mUserId = userId;
        this.mRemarks = remarks;
        this.mAcctNo = acctNo;
        this.mChequeNo = chequeNo;
        this.mAmount = amount;
        this.mCustomerId = customerId;
        this.mPayeeNm = payeeNm;
        this.mChequeImg = chequeImg;
        this.mActivityCode = activityCode;
        this.mChequeDt = chequeDt;
    }
}
