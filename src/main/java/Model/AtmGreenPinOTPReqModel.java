/*
 * Request body for verifying an ATM green-PIN OTP. It has one public field per JSON key, which
 * callers fill in directly before Gson serializes the object. The REPLACE_KEY array and the
 * SWITCH_DATA object reuse the nested types of AtmGreenPinResModel.Response, so values of that
 * reply type fit here unchanged.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class AtmGreenPinOTPReqModel extends BaseModel {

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
     * Private, with no setter or constructor in this class, so only reflection (such as Gson
     * parsing JSON into the object) can fill it; otherwise it stays null.
     */
    @SerializedName("REPLACE_KEY")
    private AtmGreenPinResModel.Response.REPLACE_KEY replaceKey[];

    @SerializedName("VERSION")
    public String vERSION;

    /**
     * Like REPLACE_KEY above, nothing in this class assigns it, so it is null unless set
     * reflectively.
     */
    @SerializedName("SWITCH_DATA")
    private AtmGreenPinResModel.Response.SWITCH_DATA switchData;

    @SerializedName("OTP_NO")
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
}
