/*
 * Request body that Gson serializes under upper-case keys. The constructor sets all four fields,
 * an activity code, user id, account number and issue symbol, and nothing changes them afterwards.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ASBAAccReq extends BaseModel {

    @SerializedName("ACTIVITY_CD")
    private String activitycd;

    @SerializedName("USER_ID")
    private String userid;

    @SerializedName("ACCT_NO")
    private String acctno;

    @SerializedName("ISSUE_SYMBOL")
    private String ISSUE_SYMBOL;

    public ASBAAccReq(String activitycd, String userid, String acctno,String ISSUE_SYMBOL) {
        this.activitycd = activitycd;
        this.userid = userid;
        this.acctno = acctno;
        this.ISSUE_SYMBOL=ISSUE_SYMBOL;
    }
}
