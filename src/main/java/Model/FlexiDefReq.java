/*
 * Builds a request whose activity code, user ID and account type are fixed once in the
 * constructor, with no setters. Gson writes them under ACTIVITY_CD, USER_ID and ACCT_TYPE, the
 * last from the field named req_acct_type.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class FlexiDefReq extends BaseModel {

    @SerializedName("ACTIVITY_CD")
    private String activitycd;

    @SerializedName("USER_ID")
    private String userid;

    @SerializedName("ACCT_TYPE")
    private String req_acct_type;

    public FlexiDefReq(String activitycd, String userid, String req_acct_type) {
        this.activitycd = activitycd;
        this.userid = userid;
        this.req_acct_type = req_acct_type;
    }


}
