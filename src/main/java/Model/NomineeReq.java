/*
 * Request body with USER_ID and ACTIVITY_CD; the constructor takes the user id first, the reverse
 * of NatureDepositReq.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class NomineeReq extends BaseModel{

    @SerializedName("USER_ID")
    private String userid;

    public NomineeReq(String userid, String activitycd) {
        this.userid = userid;
        this.activitycd = activitycd;
    }

    @SerializedName("ACTIVITY_CD")
    private String activitycd;



}
