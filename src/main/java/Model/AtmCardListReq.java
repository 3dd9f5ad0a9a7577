/*
 * Request body for listing ATM cards. The constructor takes user, activity code and account
 * number, and always sets CHANNEL to "M".
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class AtmCardListReq extends BaseModel {
    @SerializedName("USER_ID")
    private String user_id;
    @SerializedName("ACTIVITY_CD")
    private String activity_cd;
    @SerializedName("CHANNEL")
    private String channel;

    @SerializedName("ACCT_NO")
    private String acctno;

    public AtmCardListReq(String user_id, String activity_cd, String acctno) {
        this.user_id = user_id;
        this.activity_cd = activity_cd;
        // This is not a constructor argument, so every instance sends the same channel.
        this.channel = "M";
        this.acctno = acctno;
    }
}
