/*
 * Holds the fields of a fixed-deposit payment submission, which Gson writes as a JSON object keyed
 * by the upper-case name in each @SerializedName. Callers fill it only through setters, because no
 * constructor or getters are declared. Each setter just stores its argument, so calls can come in
 * any order and a later call overwrites an earlier one. Amounts typed as primitive double start at
 * 0.0 and are written even if never set. String and Double fields left unset stay null, and Gson's
 * default settings leave them out of the JSON.
 */
package Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields fall into three groups by their comments: basic deposit details, TDS details, and
 * channel-specific device data.
 */
public class FDPaymentSubmitReq extends BaseModel{

    /* BASIC DETAILS */
    @Expose
    @SerializedName("PROV_DT")
    private String provDate;
    @Expose
    @SerializedName("FROM_DATE")
    private String fromDate;
    @Expose
    @SerializedName("PROV_INT_AMT")
    private double provIntAmount;
    @Expose
    @SerializedName("INT_PAID_AMT")
    private double intPaidAmount;
    /**
     * Boxed Double, unlike most amounts here, so the deposit number stays null and is omitted by
     * default until setFdNo runs. A whole number such as 12345 is written by Gson as 12345.0.
     */
    @Expose
    @SerializedName("FD_NO")
    private Double fdNo;
    @Expose
    @SerializedName("CM_TDS_AMT")
    private double cmTdsAmount;
    @Expose
    @SerializedName("BAL_AMT")
    private double balanceAmount;
    @Expose
    @SerializedName("AFT_MATURE_INT")
    private double aftMatureInt;
    @Expose
    @SerializedName("INT_REST")
    private double intRest;
    /**
     * Boxed like fdNo, so an unset rate is left out rather than sent as 0.0.
     */
    @Expose
    @SerializedName("INT_RATE_REST")
    private Double intRateRest;
    @Expose
    @SerializedName("TO_DATE")
    private String toDate;
    @Expose
    @SerializedName("INT_PAID_DT")
    private String intPaidDate;
    /**
     * Kept as a String while the neighbouring amounts are doubles, so it is sent as quoted text
     * exactly as the caller formats it.
     */
    @Expose
    @SerializedName("AFT_MAT_INT_AMT")
    private String aftMatIntAmount;
    @Expose
    @SerializedName("AFT_MAT_INT_TYPE")
    private String aftMatIntType;
    @Expose
    @SerializedName("DAYS_ALERT")
    private String daysAlert;
    @Expose
    @SerializedName("ACCT_NO")
    private String acctNo;
    @Expose
    @SerializedName("CM_TDS_FROM")
    private String cmTdsFrom;
    @Expose
    @SerializedName("INT_TDS_REST")
    private double intTdsRest;
    @Expose
    @SerializedName("AFT_MAT_INT_RATE")
    private String aftMatIntRate;
    @Expose
    @SerializedName("SUR_TDS_TRF")
    private double surTdsTransfer;


    /////// TDS DETAILS
    @Expose
    @SerializedName("TDS_RATE")
    private String tdsRate;
    @Expose
    @SerializedName("TOT_TDS_RECO_INT_AMT")
    private double totTdsRecoIntAmount;
    @Expose
    @SerializedName("TOTAL_AMT")
    private double totalAmount;
    @Expose
    @SerializedName("TDS_INT_TRF")
    private double tdsIntTransfer;
    @Expose
    @SerializedName("TDS_FLAG")
    private String tdsFlag;


    @Expose
    @SerializedName("TDS_DT")
    private String tdsDate;
    @Expose
    @SerializedName("CR_ACCT_CD")
    private String crAcctCode;
    @Expose
    @SerializedName("ACTIVITY_CD")
    private String activityCode;
    @Expose
    @SerializedName("USER_ID")
    private String userId;
    /**
     * Boxed Double, so it stays null and is omitted by default until setTdsIntAmount is given a
     * value.
     */
    @Expose
    @SerializedName("TDS_INT_AMT")
    private Double tdsIntAmount;
    @Expose
    @SerializedName("NO_OF_UNIT")
    private String noOfUnit;
    @Expose
    @SerializedName("PAID_DT")
    private String paidDate;


    /* CHANNEL SPECIFIC */
    @SerializedName("CHANNEL")
    private String channel;
    @SerializedName("IMEI")
    private String imei;
    @SerializedName("DEVICE")
    private String device;
    @SerializedName("DEVICE_ID")
    private String deviceId;
    @SerializedName("DEVICE_MAC")
    private String deviceMac;
    @SerializedName("DEVICE_NM")
    private String deviceNm;
    @SerializedName("DEVICE_IP")
    private String deviceIp;
    /**
     * Written under LATITUDE and assigned only through setLatittude.
     */
    @SerializedName("LATITUDE")
    private String latittude;
    @SerializedName("LONGITUDE")
    private String longitude;
    @SerializedName("DEVICE_USER_NM")
    private String deviceUserName;


    /**
     * Takes no argument and stores the fixed code "M". No other member assigns channel, so it
     * stays null, and is omitted by default, unless this is called.
     */
    public void setChannelMobile() {

        this.channel = "M";
    }

    /**
     * Stores the fixed string "ANDROID". This is the only assignment to device, so without this
     * call DEVICE is left null.
     */
    public void setDeviceAndroid() {

        this.device = "ANDROID";
    }

    public void setLongitude(String longitude) {

        this.longitude = longitude;
    }

    public void setLatittude(String latittude) {

        this.latittude = latittude;
    }

    public void setDeviceUserName(String deviceUserName) {

        this.deviceUserName = deviceUserName;
    }

    public void setDeviceIp(String deviceIp) {

        this.deviceIp = deviceIp;
    }

    public void setDeviceNm(String deviceNm) {

        this.deviceNm = deviceNm;
    }

    public void setDeviceMac(String deviceMac) {

        this.deviceMac = deviceMac;
    }

    public void setDeviceId(String deviceId) {

        this.deviceId = deviceId;
    }

    public void setImei(String imei) {

        this.imei = imei;
    }


    public void setDaysAlert(String daysAlert) {

        this.daysAlert = daysAlert;
    }

    public void setAftMatIntType(String aftMatIntType) {

        this.aftMatIntType = aftMatIntType;
    }

    public void setAftMatIntAmount(String aftMatIntAmount) {

        this.aftMatIntAmount = aftMatIntAmount;
    }

    public void setIntPaidDate(String intPaidDate) {

        this.intPaidDate = intPaidDate;
    }

    public void setToDate(String toDate) {

        this.toDate = toDate;
    }

    /**
     * Passing null clears the rate, so INT_RATE_REST drops out of the JSON under Gson's default
     * null handling.
     */
    public void setIntRateRest(Double intRateRest) {

        this.intRateRest = intRateRest;
    }

    public void setIntRest(double intRest) {

        this.intRest = intRest;
    }

    public void setAftMatureInt(double aftMatureInt) {

        this.aftMatureInt = aftMatureInt;
    }

    public void setBalanceAmount(double balanceAmount) {

        this.balanceAmount = balanceAmount;
    }

    /**
     * Accepts null as well as a number; null removes FD_NO from the default JSON output.
     */
    public void setFdNo(Double fdNo) {

        this.fdNo = fdNo;
    }

    public void setIntPaidAmount(double intPaidAmount) {

        this.intPaidAmount = intPaidAmount;
    }

    public void setProvIntAmount(double provIntAmount) {

        this.provIntAmount = provIntAmount;
    }

    public void setProvDate(String provDate) {

        this.provDate = provDate;
    }

    public void setFromDate(String fromDate) {

        this.fromDate = fromDate;
    }

    public void setPaidDate(String paidDate) {

        this.paidDate = paidDate;
    }

    public void setNoOfUnit(String noOfUnit) {

        this.noOfUnit = noOfUnit;
    }

    /**
     * Null is accepted and leaves TDS_INT_AMT out of the default JSON.
     */
    public void setTdsIntAmount(Double tdsIntAmount) {

        this.tdsIntAmount = tdsIntAmount;
    }

    public void setUserId(String userId) {

        this.userId = userId;
    }

    public void setActivityCode(String activityCode) {

        this.activityCode = activityCode;
    }

    public void setCrAcctCode(String crAcctCode) {

        this.crAcctCode = crAcctCode;
    }

    public void setTdsDate(String tdsDate) {

        this.tdsDate = tdsDate;
    }

    public void setTdsFlag(String tdsFlag) {

        this.tdsFlag = tdsFlag;
    }

    public void setTdsIntTransfer(double tdsIntTransfer) {

        this.tdsIntTransfer = tdsIntTransfer;
    }

    public void setTotalAmount(double totalAmount) {

        this.totalAmount = totalAmount;
    }

    public void setTotTdsRecoIntAmount(double totTdsRecoIntAmount) {

        this.totTdsRecoIntAmount = totTdsRecoIntAmount;
    }

    public void setTdsRate(String tdsRate) {

        this.tdsRate = tdsRate;
    }

    public void setSurTdsTransfer(double surTdsTransfer) {

        this.surTdsTransfer = surTdsTransfer;
    }

    public void setAftMatIntRate(String aftMatIntRate) {

        this.aftMatIntRate = aftMatIntRate;
    }

    public void setIntTdsRest(double intTdsRest) {

        this.intTdsRest = intTdsRest;
    }

    public void setCmTdsFrom(String cmTdsFrom) {

        this.cmTdsFrom = cmTdsFrom;
    }

    public void setAcctNo(String acctNo) {

        this.acctNo = acctNo;
    }

    public void setCmTdsAmount(double cmTdsAmount) {

        this.cmTdsAmount = cmTdsAmount;
    }
}
