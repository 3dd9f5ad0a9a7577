/*
 * Request body naming a biller and a customer. It has no constructor or setters, so its five
 * fields stay null unless something sets them by reflection, and none of them carries @Expose.
 */
package billpay.model;

import Model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class GetCustomerByBillIdReq extends BaseModel {


    @SerializedName("USER_ID")
    private String userId;
    @SerializedName("ACTIVITY_CD")
    private String activityCd;
    @SerializedName("CHANNEL")
    private String channel;
    @SerializedName("BILLER_ID")
    private String billerId;
    @SerializedName("CUSTOMER_ID")
    private String customerId;

}
