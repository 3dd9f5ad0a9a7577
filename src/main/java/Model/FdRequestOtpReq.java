/*
 * Request body with the same shape as FDPaymentOtpReq, except that it is keyed to CUSTOMER_ID
 * instead of an account number.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class FdRequestOtpReq extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("REQUEST_CD")
    private String mRequestCode;

    @SerializedName("CUSTOMER_ID")
    private String mCustomerId;

    @SerializedName("OTP_NO")
    private String mOtpNo;

    /**
     * Request code comes before the customer id, and the OTP comes last.
     */
    public FdRequestOtpReq(String userId, String activityCode, String requestCode, String customerId, String otpNo) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mRequestCode = requestCode;
        this.mCustomerId = customerId;
        this.mOtpNo = otpNo;
    }
}
