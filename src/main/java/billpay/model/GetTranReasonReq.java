/*
 * Request body for transaction reasons, built the same way as GetServiceReasonReq: three
 * arguments, CHANNEL fixed to "M", and each field written by Gson under its @SerializedName key.
 */
package billpay.model;

import Model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTranReasonReq extends BaseModel {
    @SerializedName("USER_ID")
    @Expose
    private String userId;
    @SerializedName("ACTIVITY_CD")
    @Expose
    private String activityCd;
    @SerializedName("CHANNEL")
    @Expose
    private String channel;
    @SerializedName("CUSTOMER_ID")
    @Expose
    private String customerId;

    public GetTranReasonReq(String userId, String activityCd, String customerId) {

        this.userId = userId;
        this.activityCd = activityCd;
        this.channel = "M";
        this.customerId = customerId;
    }

}
