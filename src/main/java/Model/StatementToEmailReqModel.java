/*
 * Request body for mailing an account statement covering the FROM_DT to TO_DT range.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class StatementToEmailReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    @SerializedName("FROM_DT")
    private String mFromDt;

    @SerializedName("TO_DT")
    private String mToDt;

    /**
     * Leaves every field null, and Gson omits null fields by default, so an object built this way
     * serializes with none of these keys.
     */
    public StatementToEmailReqModel() {
    }

    public StatementToEmailReqModel(String userId, String activityCode, String acctNo, String fromDt, String toDt) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mAcctNo = acctNo;
        this.mFromDt = fromDt;
        this.mToDt = toDt;
    }
}
