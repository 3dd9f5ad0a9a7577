/*
 * Request body for a certificate query over a date range: USER_ID, ACTIVITY_CD, CUSTOMER_ID,
 * FROM_DT and TO_DT. The values are set through the full constructor and read only when Gson
 * serializes the object.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class FDIntCertificateReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;
    @SerializedName("ACTIVITY_CD")
    private String mActivityCd;
    @SerializedName("CUSTOMER_ID")
    private String mCustomerId;
    @SerializedName("FROM_DT")
    private String mFromDt;
    @SerializedName("TO_DT")
    private String mToDt;

    /**
     * Stores the five values unchanged. The dates are passed through as strings with no format
     * check, and nothing checks that the from-date comes before the to-date.
     */
    public FDIntCertificateReqModel(String mUserId, String mActivityCd, String mCustomerId, String mFromDt, String mToDt) {
        this.mUserId = mUserId;
        this.mActivityCd = mActivityCd;
        this.mCustomerId = mCustomerId;
        this.mFromDt = mFromDt;
        this.mToDt = mToDt;
    }

    /**
     * Leaves every field null. With Gson's default settings, null fields are left out of the
     * serialized JSON.
     */
    public FDIntCertificateReqModel() {

    }
}
