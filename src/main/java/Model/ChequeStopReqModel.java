/*
 * Request body to stop a cheque, naming the account, the cheque number and the reason under
 * REMARKS.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ChequeStopReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    @SerializedName("CHEQUE_NO")
    private String mChequeNo;

    @SerializedName("REMARKS")
    private String mRemarks;

    /**
     * Remarks are passed through as given. A null value is allowed and, under Gson's defaults,
     * drops the key from the JSON.
     */
    public ChequeStopReqModel(String userId, String activityCode, String acctNo, String chequeNo, String remarks) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mAcctNo = acctNo;
        this.mChequeNo = chequeNo;
        this.mRemarks = remarks;
    }
}
