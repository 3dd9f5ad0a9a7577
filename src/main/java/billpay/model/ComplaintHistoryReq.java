/*
 * Request body for fetching complaint history over a date range. The constructor fills every
 * field, and Gson writes each one under the upper-case JSON key given by its @SerializedName.
 * CHANNEL and DEVICE are fixed by the constructor rather than passed in, so its fourteen arguments
 * map to the other fourteen of the sixteen fields.
 */
package billpay.model;

import Model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplaintHistoryReq extends BaseModel {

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
    @SerializedName("MOBILE_NO")
    @Expose
    private String mobileNo;
    /**
     * The dates are kept as plain strings and sent as given; nothing here checks their format or
     * that FROM_DT comes before TO_DT.
     */
    @SerializedName("FROM_DT")
    @Expose
    private String fromDate;
    @SerializedName("TO_DT")
    @Expose
    private String toDate;
    @SerializedName("IMEI")
    @Expose
    private String imei;
    @SerializedName("DEVICE")
    @Expose
    private String device;
    @SerializedName("DEVICE_IP")
    @Expose
    private String deviceIp;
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
    @SerializedName("DEVICE_MAC")
    @Expose
    private String deviceMac;

    /**
     * The arguments are positional and all Strings, so swapping two of them, say fromDate and
     * toDate, still compiles and sends the wrong values. A null argument is stored as null.
     */
    public ComplaintHistoryReq(String userId, String activityCd, String customerId, String mobileNo, String fromDate, String toDate, String imei, String deviceIp, String deviceNm, String deviceUserNm, String deviceId, String latitude, String longitude, String deviceMac) {
        super();
        this.userId = userId;
        this.activityCd = activityCd;
        this.channel = "M";
        this.customerId = customerId;
        this.mobileNo = mobileNo;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.imei = imei;
        this.device = "ANDROID";
        this.deviceIp = deviceIp;
        this.deviceNm = deviceNm;
        this.deviceUserNm = deviceUserNm;
        this.deviceId = deviceId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.deviceMac = deviceMac;
    }

}
