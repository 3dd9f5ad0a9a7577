/*
 * Carries the date range and identity for a transaction-history query. The constructor fills every
 * field and fixes CHANNEL to "M". Gson writes each field under its @SerializedName key.
 */
package billpay.model;

import Model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class TransactionHistroyReq extends BaseModel {
    @SerializedName("TO_DT")
    private String toDt;
    @SerializedName("CHANNEL")
    private String channel;
    @SerializedName("ACTIVITY_CD")
    private String activityCd;
    @SerializedName("CUSTOMER_ID")
    private String customerId;
    @SerializedName("USER_ID")
    private String userId;
    @SerializedName("FROM_DT")
    private String fromDt;
    /**
     * The Java name mobile_no does not reach the JSON; the annotation sends it as MOBILE_NO.
     */
    @SerializedName("MOBILE_NO")
    private String mobile_no;

    /**
     * toDt is the first parameter and fromDt the fifth, so the two date strings are easy to swap
     * at the call site. Both are sent verbatim as TO_DT and FROM_DT, with no order check.
     */
    public TransactionHistroyReq(String toDt, String activityCd, String customerId, String userId, String fromDt, String mobile_no) {
        this.toDt = toDt;
        this.channel = "M";
        this.activityCd = activityCd;
        this.customerId = customerId;
        this.userId = userId;
        this.fromDt = fromDt;
        this.mobile_no = mobile_no;
    }

}
