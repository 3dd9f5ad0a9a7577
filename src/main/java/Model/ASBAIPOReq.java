/*
 * Request body with two shapes: one sends only the activity code, user id and a caller-chosen
 * REQ_FLAG, the other fixes REQ_FLAG to "V" and adds an account number and a date range.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ASBAIPOReq extends BaseModel {

    @SerializedName("ACTIVITY_CD")
    private String activity_cd;

    @SerializedName("USER_ID")
    private String user_id;

    @SerializedName("REQ_FLAG")
    private String REQ_FLAG;

    @SerializedName("ACCT_NO")
    private String ACCT_NO;

    @SerializedName("FROM_DT")
    private String FROM_DT;

    @SerializedName("TO_DT")
    private String TO_DT;


    /**
     * Leaves ACCT_NO, FROM_DT and TO_DT null; Gson omits null fields by default, so those keys are
     * absent from the JSON.
     */
    public ASBAIPOReq(String activity_cd, String user_id, String REQ_FLAG) {
        this.activity_cd = activity_cd;
        this.user_id = user_id;
        this.REQ_FLAG = REQ_FLAG;
    }

    public ASBAIPOReq(String activity_cd, String user_id, String ACCT_NO, String FROM_DT, String TO_DT) {
        this.activity_cd = activity_cd;
        this.user_id = user_id;
        this.REQ_FLAG = "V";
        this.ACCT_NO = ACCT_NO;
        this.FROM_DT = FROM_DT;
        this.TO_DT = TO_DT;

    }
}
