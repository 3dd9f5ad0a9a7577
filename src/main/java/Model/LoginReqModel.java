/*
 * Login request body that Gson serializes to JSON. The constructor copies seventeen caller values
 * into fields. Field initializers fix three more, so every instance sends the same constant
 * CHANNEL, VERSION and DEVICE values.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class LoginReqModel extends BaseModel {

    /**
     * All seventeen parameters are Strings, so swapping two arguments still compiles and sends the
     * values under the wrong keys. For example, the eleventh argument goes to DUAL_AUTHENTIC and
     * the seventeenth to MPIN. Null arguments leave their fields null, and a default Gson instance
     * leaves null fields out of the JSON.
     */
    public LoginReqModel(String user_id, String password, String imei, String devMac, String devname,
                         String devusername, String deviceId, String latitude, String longnitude, String ip
                        ,String dual_auth,String act_cd,String otp,String req_cd,String fid,String androidId,String mpin) {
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
        this.dual_authentic=dual_auth;
        this.login_activity_cd=act_cd;
        this.otp=otp;
        this.req_cd=req_cd;
        this.fid=fid;
        this.ANDROID_ID=androidId;
        this.MPIN=mpin;

    }

    /**
     * Field initializers run before the constructor body, so these constants are present on every
     * instance without the constructor setting them.
     */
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
     * Sent as VERSION on each login. MPINRegReqModel and MPINVerifyReqModel carry the same literal
     * in their own fields.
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
    @SerializedName("DUAL_AUTHENTIC")
    private String dual_authentic;
    @SerializedName("LOGIN_ACTIVITY_CD")
    private String login_activity_cd;
    @SerializedName("OTP")
    private String otp;
    @SerializedName("REQ_CD")
    private String req_cd;
    @SerializedName("MPIN")
    private String MPIN;
}
