/*
 * Request body for loan FOD details, sending the user id, activity code and customer id under
 * their JSON keys.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class GetLoanFODDetailsReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("CUSTOMER_ID")
    private String mCustomerId;

    public GetLoanFODDetailsReqModel(String userId, String activityCode, String customerId) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mCustomerId = customerId;
    }
}
