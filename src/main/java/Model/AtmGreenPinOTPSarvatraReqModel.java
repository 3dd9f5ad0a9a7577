/*
 * Request body for green-PIN OTP verification. Its one constructor copies 21 positional arguments
 * into the public fields and fixes the rest: ACTION is "ATM_PIN_VERIFY_OTP", CHANNEL is "M",
 * DEVICE and DEVICE_NM are "ANDROID", and BROWSER and DEVICE_IPV6 are "NA". The REPLACE_KEY and
 * SWITCH_DATA parameters have the same types that getReplaceKey and getSwitchData return on
 * AtmGreenPinSarvatraResModel.Response, so those objects can be passed straight in.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class AtmGreenPinOTPSarvatraReqModel extends BaseModel {

    /**
     * Almost every parameter is a String, so swapping two arguments still compiles and sends the
     * values under the wrong keys. Keep the order shown here; for example, longitude is second but
     * latitude is nineteenth.
     */
    public AtmGreenPinOTPSarvatraReqModel(String cardNo, String longitude, String userId,
                                          String deviceMac, String acctNo, String requestCd, String seqNumber,
                                          AtmGreenPinSarvatraResModel.Response.REPLACE_KEY[] replaceKey,
                                          AtmGreenPinSarvatraResModel.Response.SWITCH_DATA switchData, String otpNo,
                                          String customerId, String deviceIp, String imei, String mobileNo,
                                          String activityCd, String version, String switchValue, String deviceId,
                                          String latitude, String pinNo, String id) {

        this.cARDNO = cardNo;
        this.bROWSER = "NA";
        this.lONGITUDE = longitude;
        this.uSERID = userId;
        this.dEVICEIPV6 = "NA";
        this.dEVICEMAC = deviceMac;
        this.aCCTNO = acctNo;
        this.rEQUESTCD = requestCd;
        this.dEVICENM = "ANDROID";
        this.sEQNUMBER = seqNumber;
        // DEVICE_USER_NM and MASK_CARD (below) are set to empty strings rather than null, so under
        // Gson's default settings their keys are still written to the JSON.
        this.dEVICEUSERNM = "";
        this.replaceKey = replaceKey;
        this.switchData = switchData;
        this.oTPNO = otpNo;
        this.cUSTOMERID = customerId;
        this.dEVICE = "ANDROID";
        this.dEVICEIP = deviceIp;
        this.iMEI = imei;
        this.mOBILENO = mobileNo;
        this.aCTION = "ATM_PIN_VERIFY_OTP";
        this.cHANNEL = "M";
        this.aCTIVITYCD = activityCd;
        this.vERSION = version;
        this.sWITCH = switchValue;
        this.dEVICEID = deviceId;
        this.lATITUDE = latitude;
        this.mASKCARD = "";
        this.pINNO = pinNo;
        this.iD = id;
    }

    @SerializedName("CARD_NO")
    public String cARDNO;

    @SerializedName("DEVICE")
    public String dEVICE;

    @SerializedName("LATITUDE")
    public String lATITUDE;

    @SerializedName("BROWSER")
    public String bROWSER;

    @SerializedName("DEVICE_IPV6")
    public String dEVICEIPV6;

    @SerializedName("DEVICE_MAC")
    public String dEVICEMAC;

    @SerializedName("ACCT_NO")
    public String aCCTNO;

    @SerializedName("REQUEST_CD")
    public String rEQUESTCD;

    @SerializedName("DEVICE_NM")
    public String dEVICENM;

    @SerializedName("SEQ_NUMBER")
    public String sEQNUMBER;

    @SerializedName("DEVICE_USER_NM")
    public String dEVICEUSERNM;

    /**
     * Private and set only through the constructor, which stores the caller's array reference
     * itself, not a copy.
     */
    @SerializedName("REPLACE_KEY")
    private AtmGreenPinSarvatraResModel.Response.REPLACE_KEY replaceKey[];

    @SerializedName("VERSION")
    public String vERSION;

    @SerializedName("SWITCH_DATA")
    private AtmGreenPinSarvatraResModel.Response.SWITCH_DATA switchData;

    /**
     * Unlike the OTP_NO key in AtmGreenPinOTPReqModel, this request sends the OTP under the
     * lowercase key "otp". The "pin" and "id" keys below are lowercase too, unlike every other key
     * in this class.
     */
    @SerializedName("otp")
    public String oTPNO;

    @SerializedName("CUSTOMER_ID")
    public String cUSTOMERID;

    @SerializedName("DEVICE_IP")
    public String dEVICEIP;

    @SerializedName("IMEI")
    public String iMEI;

    @SerializedName("MOBILE_NO")
    public String mOBILENO;

    @SerializedName("ACTION")
    public String aCTION;

    @SerializedName("CHANNEL")
    public String cHANNEL;

    @SerializedName("ACTIVITY_CD")
    public String aCTIVITYCD;

    @SerializedName("USER_ID")
    public String uSERID;

    @SerializedName("SWITCH")
    public String sWITCH;

    @SerializedName("DEVICE_ID")
    public String dEVICEID;

    @SerializedName("LONGITUDE")
    public String lONGITUDE;

    @SerializedName("MASK_CARD")
    public String mASKCARD;

    @SerializedName("pin")
    public String pINNO;

    @SerializedName("id")
    public String iD;

}
