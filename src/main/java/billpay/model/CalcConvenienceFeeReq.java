/*
 * Request body for working out the convenience fee on a bill amount. The constructor takes the
 * user, customer, activity, biller, amount, device IP and MAC, and transaction and service types.
 * It fixes the channel to "M", the pay channel to "BNKBRNCH", MTI to "PAYMENT" and the pay mode to
 * "Cash" on every request.
 */
package billpay.model;

import Model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class CalcConvenienceFeeReq extends BaseModel {

    @SerializedName("USER_ID")
    private String userId;
    @SerializedName("CUSTOMER_ID")
    private String customerId;
    /**
     * The JSON key comes from the annotation, so the field name acitivityCd has no effect on what
     * is sent.
     */
    @SerializedName("ACTIVITY_CD")
    private String acitivityCd;
    @SerializedName("CHANNEL")
    private String channel;
    @SerializedName("BILLER_ID")
    private String billerId;
    @SerializedName("PAY_CHANNEL")
    private String payChannel;
    @SerializedName("BILL_AMOUNT")
    private String billAmount;
    @SerializedName("MTI")
    private String mti;
    @SerializedName("PAY_MODE")
    private String payMode;
    @SerializedName("DEVICE_IP")
    private String deviceIp;
    @SerializedName("DEVICE_MAC")
    private String deviceMac;
    /**
     * tryType is written under the TRN_TYPE key.
     */
    @SerializedName("TRN_TYPE")
    private String tryType;
    @SerializedName("SERVICE_TYPE")
    private String serviceType;


    public CalcConvenienceFeeReq(String userId, String customerId, String acitivityCd, String billerId, String billAmount, String deviceIp, String deviceMac, String tryType, String serviceType) {
        this.userId = userId;
        this.customerId = customerId;
        this.acitivityCd = acitivityCd;
        this.channel = "M";
        this.billerId = billerId;
        this.payChannel = "BNKBRNCH";
        this.billAmount = billAmount;
        this.mti = "PAYMENT";
        this.payMode = "Cash";
        this.deviceIp = deviceIp; // device ip
        this.deviceMac = deviceMac; // mac address
        this.tryType = tryType;
        this.serviceType = serviceType;
    }
}
