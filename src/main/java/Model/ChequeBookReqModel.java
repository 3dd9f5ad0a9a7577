/*
 * Request body for a cheque book on one account, for the given user and activity code.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ChequeBookReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    /**
     * The leaf count travels as a string, and nothing here checks that it is numeric.
     */
    @SerializedName("NO_OF_LEAF")
    private String mNoOfLeaf;

    public ChequeBookReqModel(String userId, String activityCode, String acctNo, String noOfLeaf) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mAcctNo = acctNo;
        this.mNoOfLeaf = noOfLeaf;
    }
}
