/*
 * Builds the request body that asks for a biller's bill details, to be serialized by Gson under
 * the annotated keys. It combines user and customer ids, the chosen biller, a single
 * custom-parameter string and device and location details. All values are set once in the
 * constructor.
 */
package Model.bbps;

import Model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetBillDetailsReq extends BaseModel {
    @SerializedName("USER_ID")
    @Expose
    private String userId;
    @SerializedName("CUSTOMER_ID")
    @Expose
    private String customerId;
    @SerializedName("ACTIVITY_CD")
    @Expose
    private String activityCd;
    @SerializedName("CHANNEL")
    @Expose
    private String channel;
    @SerializedName("MOBILE_NO")
    @Expose
    private String mobileNo;
    @SerializedName("BILLER_ID")
    @Expose
    private String billerId;
    /**
     * Carries the customer-entered parameters as one string; this class does not build or check
     * its format, so the caller must do that.
     */
    @SerializedName("CUSTOM_PARA")
    @Expose
    private String customPara;
    @SerializedName("IMEI")
    @Expose
    private String imei;
    @SerializedName("DEVICE")
    @Expose
    private String device;
    /**
     * Of the request classes here, only this one sends a device IP.
     */
    @SerializedName("DEVICE_IP")
    @Expose
    private String deviceIp;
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
     * Takes fourteen String parameters in a fixed order; any mix-up still compiles, so call sites
     * must keep this order. channel and device are not parameters but fixed values.
     */
    public GetBillDetailsReq(String userId, String customerId, String activityCd, String mobileNo, String billerId, String customPara,
                             String imei, String deviceIp, String deviceMac, String deviceNm, String deviceUserNm,
                             String deviceId, String latitude, String longitude) {
        this.userId = userId;
        this.customerId = customerId;
        this.activityCd = activityCd;
        // Always "M" and, below, "ANDROID", matching the other request classes in this package.
        this.channel = "M";
        this.mobileNo = mobileNo;
        this.billerId = billerId;
        this.customPara = customPara;
        this.imei = imei;
        this.device = "ANDROID";
        this.deviceIp = deviceIp;
        this.deviceMac = deviceMac;
        this.deviceNm = deviceNm;
        this.deviceUserNm = deviceUserNm;
        this.deviceId = deviceId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

}
