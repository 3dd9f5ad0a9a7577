/*
 * Request body with USER_ID, ACTIVITY_CD, ACCT_NO and FD_NO, fixed at construction and written out
 * by Gson under those keys.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public  class FDPaymentReq extends BaseModel {
    @SerializedName("USER_ID")
    private String userid;
    @SerializedName("ACTIVITY_CD")
    private String activitycd;
    @SerializedName("ACCT_NO")
    private String acctno;
    @SerializedName("FD_NO")
    private String fdno;

    /**
     * The only way to set the fields. A null argument gives a null field, which Gson's default
     * settings leave out of the output.
     */
    public FDPaymentReq(String userid, String activitycd, String acctno, String fdno) {
        this.userid = userid;
        this.activitycd = activitycd;
        this.acctno = acctno;
        this.fdno = fdno;
    }

}
