/*
 * Request body asking for the details of one account, sent as ACCT_NO together with the user ID
 * and activity code under their annotated Gson keys.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ShAccountDetailsReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    public ShAccountDetailsReqModel(String userId, String activityCode, String acctNo) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mAcctNo = acctNo;
    }
}
