/*
 * Payment request carrying account, amount, fee, biller and transaction-type details plus the
 * caller's device fields, which Gson writes under the upper-case keys. Two constructors fill it.
 * The first sets TRAN_REF_ID and leaves CUSTOM_PARA null; the second sets CUSTOM_PARA and leaves
 * TRAN_REF_ID null. Both fix CHANNEL to "M" and DEVICE to "ANDROID", and every other field comes
 * straight from the arguments in order.
 */
package billpay.model;

import Model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnPaymentReq extends BaseModel {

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
    @SerializedName("ACCT_NO")
    @Expose
    private String acctNo;
    @SerializedName("MOBILE_NO")
    @Expose
    private String mobileNo;
    /**
     * The amount and the fee travel as strings, so their format, such as decimal places, is
     * whatever the caller passes; nothing here parses or checks them.
     */
    @SerializedName("BILL_AMOUNT")
    @Expose
    private String billAmount;
    @SerializedName("CONV_FEE")
    @Expose
    private String convFee;
    @SerializedName("SERVICE_TYPE")
    @Expose
    private String serviceType;
    @SerializedName("TRN_TYPE")
    @Expose
    private String trnType;
    @SerializedName("BILLER_MODE")
    @Expose
    private String billerMode;
    @SerializedName("BILLER_ID")
    @Expose
    private String billerId;
    @SerializedName("TRAN_REF_ID")
    @Expose
    private String tranRefId;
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
     * Set only by the constructor that ends in the int flag; the other constructor leaves it null.
     */
    @SerializedName("CUSTOM_PARA")
    @Expose
    private String customPara;

    /**
     * Use this form when a transaction reference is known: its twelfth argument goes to tranRefId.
     * All twenty parameters are Strings, so an argument in the wrong position still compiles.
     */
    public OnPaymentReq(String userId, String activityCd, String customerId, String acctNo, String mobileNo, String billAmount, String convFee, String serviceType, String trnType, String billerMode, String billerId, String tranRefId, String imei, String deviceIp, String deviceNm, String deviceUserNm, String deviceId, String latitude, String longitude, String deviceMac) {
        this.userId = userId;
        this.activityCd = activityCd;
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
        this.tranRefId = tranRefId;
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

    /**
     * The trailing int flag is never read. It only gives this constructor a signature distinct
     * from the other one, since both otherwise take twenty Strings. Here the twelfth argument goes
     * to customPara instead of tranRefId, so a value x passed in that position with any flag, such
     * as 0, is sent as CUSTOM_PARA.
     */
    public OnPaymentReq(String userId, String activityCd, String customerId, String acctNo, String mobileNo, String billAmount, String convFee, String serviceType, String trnType, String billerMode, String billerId, String customPara, String imei, String deviceIp, String deviceNm, String deviceUserNm, String deviceId, String latitude, String longitude, String deviceMac, int flag) {
        this.userId = userId;
        this.activityCd = activityCd;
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
