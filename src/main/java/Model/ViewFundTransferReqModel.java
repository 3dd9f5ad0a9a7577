/*
 * Request body with a user, activity code, account number and a from/to date range, written by
 * Gson under the annotated keys. Each argument is stored unchanged, so the date format is the
 * caller's job.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ViewFundTransferReqModel extends BaseModel
{
    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCd;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    @SerializedName("FROM_DT")
    private String mFromDt;

    @SerializedName("TO_DT")
    private String mTodt;

    public ViewFundTransferReqModel(String userId, String activityCode, String acctNo, String fromDt, String toDt){
        mUserId = userId;
        mActivityCd =activityCode;
        mAcctNo = acctNo;
        mFromDt = fromDt;
        mTodt = toDt;
    }
}
