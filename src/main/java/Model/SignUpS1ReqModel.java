/*
 * Request body for the first sign-up step. The caller supplies the customer ID, mobile number,
 * PAN, birth date and device details, and the constructor adds three fixed values. Gson writes
 * each field under its annotated key.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class SignUpS1ReqModel extends BaseModel {

    @SerializedName("CUSTOMER_ID")
    private String mCustomerId;
    @SerializedName("MOBILE_NO")
    private String mMobileNo;
    @SerializedName("PAN_NO")
    private String mPanNo;
    @SerializedName("BIRTH_DT")
    private String mBirthDt;
    @SerializedName("VERSION")
    private String mVersion;
    @SerializedName("IMEI")
    private String mImei;
    @SerializedName("DEVICE")
    private String device;
    @SerializedName("CHANNEL")
    private String channel;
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

    /**
     * Twelve String parameters in a fixed order: the IMEI comes fifth, right after the birth date,
     * and latitude precedes longnitude.
     */
    public SignUpS1ReqModel(String customerId, String mobileNo, String panNo, String birthDt, String imei, String deviceMac, String deviceName, String deviceUserName, String deviceID, String latitude, String longnitude, String device_IP) {
        this.mCustomerId = customerId;
        this.mMobileNo = mobileNo;
        this.mPanNo = panNo;
        this.mBirthDt = birthDt;
        // VERSION, DEVICE and CHANNEL are constants rather than parameters, so every request sends
        // the same three values whatever the caller passes.
        this.mVersion = "6.04.1";
        this.mImei = imei;
        this.device = "ANDROID";
        // CHANNEL is "M" here, while P2AFundTransferVerifyReqModel defaults its CHANNEL to
        // "Mobile".
        this.channel = "M";
        this.deviceMac = deviceMac;
        this.deviceName = deviceName;
        this.deviceUserName = deviceUserName;
        this.deviceID = deviceID;
        this.latitude = latitude;
        this.longnitude = longnitude;
        this.device_IP = device_IP;
    }
}
