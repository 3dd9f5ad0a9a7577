/*
 * Request body asking for the status of one cheque, identified by account number and cheque
 * number, for the given user and activity code.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ChequeStatusInqReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    /**
     * The cheque number is a string, so leading zeros are kept.
     */
    @SerializedName("CHEQUE_NO")
    private String mChequeNo;

    public ChequeStatusInqReqModel(String userId, String activityCode, String acctNo, String chequeNo) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mAcctNo = acctNo;
        this.mChequeNo = chequeNo;
    }
}
