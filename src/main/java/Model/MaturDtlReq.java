/*
 * Deposit maturity-detail request. Gson writes the five constructor values, including amount and
 * period, as strings under the keys shown.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class MaturDtlReq extends BaseModel {
    /**
     * User id comes first here but second in MaturityReq's constructor.
     */
    public MaturDtlReq(String user_id, String act_cd , String req_account, String depo_amt, String period) {
        this.userid = user_id;
        this.activitycd = act_cd;
        this.reqaccttype =req_account;
        this.depositamt=depo_amt;
        this.periodno=period;
    }

    @SerializedName("USER_ID")
    private String userid;

    @SerializedName("ACTIVITY_CD")
    private String activitycd;

    @SerializedName("REQ_ACCT_TYPE")
    private String reqaccttype;

    @SerializedName("DEPOSIT_AMT")
    private String depositamt;

    @SerializedName("PERIOD_NO")
    private String periodno;
}
