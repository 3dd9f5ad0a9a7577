/*
 * Request body for the maturity options of an account type. Gson sends the activity code, user id
 * and type under ACTIVITY_CD, USER_ID and ACCT_TYPE.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class MaturityReq extends BaseModel {
    public MaturityReq(String act_cd , String user_id, String req_account) {
        this.activitycd = act_cd;
        this.userid = user_id;
        this.req_acct_type =req_account;
    }

    @SerializedName("ACTIVITY_CD")
    private String activitycd;

    @SerializedName("USER_ID")
    private String userid;

    @SerializedName("ACCT_TYPE")
    private String req_acct_type;
}
