/*
 * Request body for MPIN registration, serialized by Gson. The constructor copies twelve caller
 * values, and field initializers supply the fixed CHANNEL, VERSION and DEVICE values. The
 * constructor also sets APP_VERSION to the same literal VERSION holds, so the request carries the
 * version under two keys.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class MPINRegReqModel extends BaseModel{
    /**
     * The first ten parameters match LoginReqModel's order, followed by fid and androidId. Since
     * every argument is a String, a misplaced one compiles and lands under the wrong key.
     */
    public MPINRegReqModel(String user_id, String password, String imei, String devMac, String devname,
                         String devusername, String deviceId, String latitude, String longnitude, String ip
            ,String fid,String androidId) {
        this.userId = user_id;
        this.password = password;
        this.mImei = imei;
        this.deviceMac = devMac;
        this.deviceName = devname;
        this.deviceUserName = devusername;
        this.deviceID = deviceId;
        this.latitude = latitude;
        this.longnitude = longnitude;
        this.device_IP = ip;
        this.fid=fid;
        this.ANDROID_ID=androidId;
        this.APP_VERSION="6.04.1";
    }

    @SerializedName("CHANNEL")
    private String channel = "M";
    @SerializedName("ANDROID_ID")
    private String ANDROID_ID;
    @SerializedName("USER_ID")
    private String userId;
    @SerializedName("FID")
    private String fid;
    @SerializedName("PASSWORD")
    private String password;
    /**
     * Holds the same literal as APP_VERSION, but the two are set in different places: the
     * initializer here and the constructor above. Editing one leaves the other unchanged.
     */
    @SerializedName("VERSION")
    private String mVersion = "6.04.1";
    @SerializedName("IMEI")
    private String mImei;
    @SerializedName("DEVICE")
    private String device = "ANDROID";
    @SerializedName("DEVICE_MAC")
    private String deviceMac;
    @SerializedName("DEVICE_NM")
    private String deviceName;
    @SerializedName("DEVICE_USER_NM")
    private String deviceUserName;
    @SerializedName("DEVICE_ID")
    private String deviceID;
    @SerializedName("LATITUDE")
    private String latitude;
    @SerializedName("LONGITUDE")
    private String longnitude;
    @SerializedName("DEVICE_IP")
    private String device_IP;
    @SerializedName("APP_VERSION")
    private String APP_VERSION;
}
