/*
 * Request body for fetching the billers in one category, with user, customer, activity, channel,
 * coverage and category id fields under Gson keys. It declares no constructor or setters.
 */
package billpay.model;

import Model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class BillerByCategoriesReq extends BaseModel {

    @SerializedName("USER_ID")
    private String userId;
    @SerializedName("CUSTOMER_ID")
    private String customerId;
    @SerializedName("ACTIVITY_CD")
    private String activityCd;
    @SerializedName("CHANNEL")
    private String channel;
    @SerializedName("COVERAGE")
    private String coverage;
    @SerializedName("CATEGORY_ID")
    private String categoryId;

}
