/*
 * Two-field request body with an activity code and a user id, serialized by Gson; the constructor
 * takes the activity code first.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class NatureDepositReq extends BaseModel {


    @SerializedName("ACTIVITY_CD")
    private String activitycd;

    public NatureDepositReq(String activitycd, String userid) {
        this.activitycd = activitycd;
        this.userid = userid;
    }

    @SerializedName("USER_ID")
    private String userid;



}
