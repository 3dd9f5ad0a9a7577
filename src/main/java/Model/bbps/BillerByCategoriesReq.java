/*
 * Builds the request body for fetching billers in a category, which Gson turns into JSON under the
 * annotated keys. Every value is fixed in the constructor and no setters exist, so each request
 * needs a new instance. The @Expose marks only matter when the Gson instance excludes fields
 * without that annotation, and every field here carries it.
 */
package Model.bbps;

import Model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillerByCategoriesReq extends BaseModel {
    @SerializedName("USER_ID")
    @Expose
    private String userId;
    @SerializedName("CUSTOMER_ID")
    @Expose
    private String customerId;
    @SerializedName("ACTIVITY_CD")
    @Expose
    private String activityCd;
    @SerializedName("SERVICE_TYPE")
    @Expose
    private String serviceType;
    @SerializedName("TRN_TYPE")
    @Expose
    private String trnType;
    /**
     * Never taken from a caller; the constructor always sets it to "M".
     */
    @SerializedName("CHANNEL")
    @Expose
    private String channel;
    @SerializedName("IMEI")
    @Expose
    private String imei;
    /**
     * Always set to "ANDROID" by the constructor, whatever device the caller describes.
     */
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
     * Takes twelve String parameters in a fixed order. Swapping two of them still compiles but
     * sends the wrong values under the wrong keys, so call sites must follow this order exactly.
     */
    public BillerByCategoriesReq(String userId, String customerId, String activityCd, String serviceType, String trnType, String imeiNo,
                                 String deviceMacAddress, String deviceName, String deviceuserName, String deviceId, String latitude, String longitude) {
        this.userId = userId;
        this.customerId = customerId;
        this.activityCd = activityCd;
        this.serviceType = serviceType;
        this.trnType = trnType;
        // Set here rather than passed in, so every request built by this class reports the same
        // channel and device type.
        this.channel = "M";
        this.imei = imeiNo;
        this.device = "ANDROID";
        this.deviceMac = deviceMacAddress;
        this.deviceNm = deviceName;
        this.deviceUserNm = deviceuserName;
        this.deviceId = deviceId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

}
