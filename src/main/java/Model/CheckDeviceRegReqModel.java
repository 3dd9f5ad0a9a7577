/*
 * Request body for a device-registration check, carrying USER_ID, DEVICE_ID, REG_TRAN_CD,
 * ALT_FLAG, CHECK_COUNT and REGFLAG exactly as passed to the constructor.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class CheckDeviceRegReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String userId;

    @SerializedName("DEVICE_ID")
    private String deviceID;

    /**
     * Declared as Long rather than long, so a null argument is stored as null instead of forcing a
     * numeric value.
     */
    @SerializedName("REG_TRAN_CD")
    private Long regTranCd;

    @SerializedName("ALT_FLAG")
    private String altFlag;

    /**
     * CHECK_COUNT is sent as a String, not as a number.
     */
    @SerializedName("CHECK_COUNT")
    private String checkCount;

    @SerializedName("REGFLAG")
    private String RegFlag;

    public CheckDeviceRegReqModel(String userId, String deviceID, Long regTranCd, String altFlag, String checkCount, String regflag) {
        this.userId = userId;
        this.deviceID = deviceID;
        this.regTranCd = regTranCd;
        this.altFlag = altFlag;
        this.checkCount = checkCount;
        this.RegFlag = regflag;
    }
}
