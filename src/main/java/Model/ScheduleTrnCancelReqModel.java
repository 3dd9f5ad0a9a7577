/*
 * Request body for cancelling a scheduled transfer identified by REG_NO. It is sent with the user
 * and activity code plus device details: name, maker, user name, ID, IMEI, MAC and IP address,
 * mobile operator, and latitude and longitude. All thirteen values come from the constructor, and
 * Gson writes each under its annotated key.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ScheduleTrnCancelReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActiviyCode;

    @SerializedName("DEVICE_NM")
    private String mDeviceName;

    @SerializedName("LONGITUDE")
    private String mLongitude;

    @SerializedName("DEVICE_IP")
    private String mIpAddress;

    @SerializedName("IMEI")
    private String mImei;

    @SerializedName("MOBILE_OPERATOR")
    private String mMobileOperator;

    @SerializedName("DEVICE_MAC")
    private String mMacAddress;

    @SerializedName("DEVICE")
    private String mDeviceManufacturer;

    @SerializedName("DEVICE_USER_NM")
    private String mDeviceUser;

    /**
     * Same REG_NO key that ScheduleDetailsResModel rows carry.
     */
    @SerializedName("REG_NO")
    private String mRegNo;

    @SerializedName("DEVICE_ID")
    private String mDeviceId;

    @SerializedName("LATITUDE")
    private String mLatitude;

    /**
     * All thirteen parameters are positional Strings, so the compiler cannot catch swapped values;
     * longitude comes fourth and latitude last.
     */
    public ScheduleTrnCancelReqModel(String userId, String activiyCode, String deviceName, String longitude, String ipAddress, String imei, String mobileOperator, String macAddress, String deviceManufacturer, String deviceUser, String regNo, String deviceId, String latitude) {
        this.mUserId = userId;
        this.mActiviyCode = activiyCode;
        this.mDeviceName = deviceName;
        this.mLongitude = longitude;
        this.mIpAddress = ipAddress;
        this.mImei = imei;
        this.mMobileOperator = mobileOperator;
        this.mMacAddress = macAddress;
        this.mDeviceManufacturer = deviceManufacturer;
        this.mDeviceUser = deviceUser;
        this.mRegNo = regNo;
        this.mDeviceId = deviceId;
        this.mLatitude = latitude;
    }
}
