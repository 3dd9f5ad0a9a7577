/*
 * Request body for verifying a bill payment, written by Gson under the upper-case keys named in
 * @SerializedName. Every value comes from the single constructor except CHANNEL and DEVICE, which
 * are fixed there. It carries the user, customer and account, the bill amount and fee, the biller
 * and its parameters, device and location details, and the BBPS_REF_CD and OTP_NO values. The
 * class declares no getters, so its values are read only when it is serialized.
 */
package billpay.model;

import Model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillPaymentVerifyReq extends BaseModel {

    @Expose
    @SerializedName("USER_ID")
    private String userId;
    @Expose
    @SerializedName("ACTIVITY_CD")
    private String activityCd;
    @Expose
    @SerializedName("CHANNEL")
    private String channel;
    @Expose
    @SerializedName("CUSTOMER_ID")
    private String customerId;
    @Expose
    @SerializedName("ACCT_NO")
    private String acctNo;
    @Expose
    @SerializedName("MOBILE_NO")
    private String mobileNo;
    /**
     * Amounts are plain strings and are sent exactly as given, with no formatting or checks here.
     */
    @Expose
    @SerializedName("BILL_AMOUNT")
    private String billAmount;
    @Expose
    @SerializedName("CONV_FEE")
    private String convFee;
    @Expose
    @SerializedName("SERVICE_TYPE")
    private String serviceType;
    @Expose
    @SerializedName("TRN_TYPE")
    private String trnType;
    @Expose
    @SerializedName("BILLER_MODE")
    private String billerMode;
    @Expose
    @SerializedName("BILLER_ID")
    private String billerId;
    @Expose
    @SerializedName("CUSTOM_PARA")
    private String customPara;
    @Expose
    @SerializedName("TRAN_REF_ID")
    private String tranRefId;
    @Expose
    @SerializedName("IMEI")
    private String imei;
    @Expose
    @SerializedName("DEVICE")
    private String device;
    @Expose
    @SerializedName("DEVICE_IP")
    private String deviceIp;
    @Expose
    @SerializedName("DEVICE_NM")
    private String deviceNm;
    @Expose
    @SerializedName("DEVICE_USER_NM")
    private String deviceUserNm;
    @Expose
    @SerializedName("DEVICE_ID")
    private String deviceId;
    @Expose
    @SerializedName("LATITUDE")
    private String latitude;
    @Expose
    @SerializedName("LONGITUDE")
    private String longitude;
    @Expose
    @SerializedName("DEVICE_MAC")
    private String deviceMac;

    @Expose
    @SerializedName("BBPS_REF_CD")
    private String bbpsRefCode;

    @Expose
    @SerializedName("OTP_NO")
    private String otpNo;

    /**
     * All 23 parameters are Strings, so the compiler cannot catch arguments passed in the wrong
     * order; channel and device are not parameters.
     */
    public BillPaymentVerifyReq(String userId, String activityCd, String customerId, String acctNo, String mobileNo,
                                String billAmount, String convFee, String serviceType, String trnType, String billerMode,
                                String billerId, String customPara, String tranRefId, String imei, String deviceIp,
                                String deviceNm, String deviceUserNm, String deviceId, String latitude, String longitude,
                                String deviceMac, String bbpsRefCode, String otpNo) {
        this.userId = userId;
        this.activityCd = activityCd;
        // The channel is always "M" for requests built here.
        this.channel = "M";
        this.customerId = customerId;
        this.acctNo = acctNo;
        this.mobileNo = mobileNo;
        this.billAmount = billAmount;
        this.convFee = convFee;
        this.serviceType = serviceType;
        this.trnType = trnType;
        this.billerMode = billerMode;
        this.billerId = billerId;
        this.customPara = customPara;
        this.tranRefId = tranRefId;
        this.imei = imei;
        // The device kind is always "ANDROID".
        this.device = "ANDROID";
        this.deviceIp = deviceIp;
        this.deviceNm = deviceNm;
        this.deviceUserNm = deviceUserNm;
        this.deviceId = deviceId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.deviceMac = deviceMac;
        this.bbpsRefCode = bbpsRefCode;
        this.otpNo = otpNo;
    }
}
