/*
 * Request body asking for scheduled-transfer details of one account between FROM_DT and TO_DT for
 * a given user and activity code. The dates are plain strings handed to Gson unchanged, so their
 * format is whatever the caller supplies.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ScheduleDetailsReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActiviyCode;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    @SerializedName("FROM_DT")
    private String mFromDt;

    @SerializedName("TO_DT")
    private String mToDt;

    public ScheduleDetailsReqModel(String userId, String activiyCode, String acctNo, String fromDt, String toDt) {
        this.mUserId = userId;
        this.mActiviyCode = activiyCode;
        this.mAcctNo = acctNo;
        this.mFromDt = fromDt;
        this.mToDt = toDt;
    }
}
