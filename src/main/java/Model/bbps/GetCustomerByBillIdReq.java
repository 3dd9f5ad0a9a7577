/*
 * Builds the request body that asks which input parameters a given biller needs, to be serialized
 * by Gson under the annotated keys. It sends user, customer and biller ids with device and
 * location details, and fixes channel and device type in the constructor. It has no setters.
 */
package Model.bbps;

import Model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCustomerByBillIdReq extends BaseModel {

    @SerializedName("USER_ID")
    @Expose
    private String userId;
    @SerializedName("CUSTOMER_ID")
    @Expose
    private String customerId;
    @SerializedName("ACTIVITY_CD")
    @Expose
    private String activityCd;
    /**
     * Selects the biller whose parameter list the reply describes.
     */
    @SerializedName("BILLER_ID")
    @Expose
    private String billerId;
    @SerializedName("IMEI")
    @Expose
    private String imei;
    @SerializedName("CHANNEL")
    @Expose
    private String channel;
    @SerializedName("DEVICE")
    @Expose
    private String device;
    @SerializedName("DEVICE_MAC")
    @Expose
    private String deviceMac;
    @SerializedName("DEVICE_NM")
    @Expose
    private String deviceNm;
    @SerializedName("DEVICE_USER_NM")
    @Expose
    private String deviceUserNm;
    @SerializedName("DEVICE_ID")
    @Expose
    private String deviceId;
    @SerializedName("LATITUDE")
    @Expose
    private String latitude;
    @SerializedName("LONGITUDE")
    @Expose
    private String longitude;


    /**
     * Takes eleven String parameters in a fixed order, and unlike GetBillDetailsReq it takes no
     * device IP. A swapped argument still compiles, so call sites must keep this order.
     */
    public GetCustomerByBillIdReq(String userId, String customerId, String activityCd, String billerId, String imei, String deviceMac, String deviceNm,
                               String deviceUserNm, String deviceId, String latitude, String longitude) {
        this.userId = userId;
        this.customerId = customerId;
        this.activityCd = activityCd;
        this.billerId = billerId;
        this.imei = imei;
        // Always "M" and "ANDROID" here, whatever the caller passes.
        this.channel = "M";
        this.device = "ANDROID";
        this.deviceMac = deviceMac;
        this.deviceNm = deviceNm;
        this.deviceUserNm = deviceUserNm;
        this.deviceId = deviceId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

}
