/*
 * Request body for verifying an MPIN. The single constructor takes the user, request code, OTP,
 * activity code, MPIN data and device details. It also assigns the constant VERSION, DEVICE and
 * CHANNEL values itself. Unlike the login and registration requests, these fields have no
 * initializers, so every value comes from that constructor.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class MPINVerifyReqModel extends BaseModel {
    /**
     * Takes thirteen String parameters in a different order from the login request: the five
     * verification values come first, then the device values from imei on. A swapped pair compiles
     * silently.
     */
    public MPINVerifyReqModel(String user_id, String req_cd, String otp, String act_cd, String mpin_data, String imei, String devMac, String devname,
                              String devusername, String deviceId, String latitude, String longnitude, String ip ) {

        this.USER_ID=user_id;
        this.REQUEST_CD=req_cd;
        this.OTP_NO=otp;
        this.ACTIVITY_CD=act_cd;
        this.MPIN_DATA=mpin_data;
        // Sets the constants here rather than at declaration. The version literal matches the one
        // in LoginReqModel and MPINRegReqModel.
        this.mVersion="6.04.1";
        this.mImei = imei;
        this.device = "ANDROID";
        this.channel = "M";
        this.deviceMac = devMac;
        this.deviceName = devname;
        this.deviceUserName = devusername;
        this.deviceID = deviceId;
        this.latitude = latitude;
        this.longnitude = longnitude;
        this.device_IP = ip;
    }


    @SerializedName("USER_ID")
    private String USER_ID;
    /**
     * Sent under REQUEST_CD, whereas LoginReqModel sends its request code under REQ_CD.
     */
    @SerializedName("REQUEST_CD")
    private String REQUEST_CD;
    /**
     * The OTP goes out under OTP_NO here, not under OTP as in the login request.
     */
    @SerializedName("OTP_NO")
    private String OTP_NO;
    @SerializedName("ACTIVITY_CD")
    private String ACTIVITY_CD;
    @SerializedName("MPIN_DATA")
    private String MPIN_DATA;
    @SerializedName("CHANNEL")
    private String channel;
    @SerializedName("VERSION")
    private String mVersion;
    @SerializedName("IMEI")
    private String mImei;
    @SerializedName("DEVICE")
    private String device;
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

}
