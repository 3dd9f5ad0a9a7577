/*
 * Gson request body for viewing cheque instructions for an account and transaction date, sent
 * under the SerializedName keys.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ViewChequeInstruReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    @SerializedName("TRAN_DT")
    private String mTranDt;

    /**
     * The only constructor, so every field comes from the caller.
     */
    public ViewChequeInstruReqModel(String userId, String activityCode, String acctNo, String tranDt) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mAcctNo = acctNo;
        this.mTranDt = tranDt;
    }
}
