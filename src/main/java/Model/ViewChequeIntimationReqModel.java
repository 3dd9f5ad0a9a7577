/*
 * Request body with a user, customer, activity code and a from/to date range, written by Gson
 * under the annotated keys. The dates are sent exactly as the caller passes them, with no format
 * check.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ViewChequeIntimationReqModel extends BaseModel
{
    @SerializedName("USER_ID")
    private String USER_ID;
    @SerializedName("CUSTOMER_ID")
    private String CUSTOMER_ID;
    @SerializedName("ACTIVITY_CD")
    private String ACTIVITY_CD;
    @SerializedName("FROM_DT")
    private String FROM_DT;
    @SerializedName("TO_DT")
    private String TO_DT;

    public ViewChequeIntimationReqModel(String userid, String customerId, String activityCode, String fromDate, String toDt)
    {
        USER_ID = userid;
        CUSTOMER_ID = customerId;
        ACTIVITY_CD = activityCode;
        FROM_DT = fromDate;
        TO_DT = toDt;
    }

}
