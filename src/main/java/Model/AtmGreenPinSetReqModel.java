/*
 * Request body for setting an ATM green PIN from card details, CVV, expiry and a PIN. The
 * 18-argument constructor copies the caller's values and gives the other fields fixed ones. ACTION
 * keeps "ATM_PIN_SET_REQ" from its initializer, DEVICE is "MOBILE" and CHANNEL is "M". The
 * location, browser, IPv6, MAC and device-name fields are "NA", and VERSION is a fixed string.
 * REPLACE_KEY and SWITCH_DATA are set to null.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class AtmGreenPinSetReqModel extends BaseModel {
    /**
     * The initializer runs before the constructor body, which never reassigns ACTION, so each
     * instance starts with this value. The field is public, so callers can still change it
     * afterwards.
     */
    @SerializedName("ACTION")
    public String ACTION = "ATM_PIN_SET_REQ";

    @SerializedName("CARD_ID")
    public String CARD_ID;

    @SerializedName("USER_ID")
    public String USER_ID;

    @SerializedName("MOBILE_NO")
    public String MOBILE_NO;

    @SerializedName("IMEI")
    public String IMEI;

    @SerializedName("CARD_NO")
    public String CARD_NO;

    @SerializedName("PIN_NO")
    public String PIN_NO;

    @SerializedName("DEVICE")
    public String DEVICE;

    @SerializedName("LATITUDE")
    public String LATITUDE;

    @SerializedName("BROWSER")
    public String BROWSER;

    @SerializedName("DEVICE_IPV6")
    public String DEVICE_IPV6;

    @SerializedName("DEVICE_MAC")
    public String DEVICE_MAC;

    @SerializedName("ACCT_NO")
    public String ACCT_NO;

    @SerializedName("REQUEST_CD")
    public String REQUEST_CD;

    @SerializedName("DEVICE_NM")
    public String DEVICE_NM;

    @SerializedName("SEQ_NUMBER")
    public String SEQ_NUMBER;

    @SerializedName("DEVICE_USER_NM")
    public String DEVICE_USER_NM;

    @SerializedName("REPLACE_KEY")
    private AtmGreenPinResModel.Response.REPLACE_KEY mREPLACE_KEY[];

    @SerializedName("VERSION")
    public String VERSION;

    @SerializedName("SWITCH_DATA")
    private AtmGreenPinResModel.Response.SWITCH_DATA SWITCH_DATA;

    @SerializedName("DEVICE_ID")
    public String DEVICE_ID;

    @SerializedName("DEVICE_IP")
    public String DEVICE_IP;

    @SerializedName("CUSTOMER_ID")
    public String CUSTOMER_ID;

    @SerializedName("ACTIVITY_CD")
    public String ACTIVITY_CD;

    @SerializedName("SWITCH")
    public String SWITCH;

    @SerializedName("CVV")
    public String CVV;

    @SerializedName("EXPIRE_DT")
    public String EXPIRE_DT;

    @SerializedName("LONGITUDE")
    public String LONGITUDE;

    @SerializedName("MASK_CARD")
    public String MASK_CARD;

    @SerializedName("CHANNEL")
    public String CHANNEL;

    /**
     * The parameter order differs from the field order (MASK_CARD comes before CARD_NO, EXPIRE_DT
     * before CVV). All 18 parameters are Strings, so a swapped argument still compiles and ends up
     * under the wrong JSON key.
     */
    public AtmGreenPinSetReqModel(String USER_ID, String ACTIVITY_CD, String CUSTOMER_ID, String ACCT_NO,
                                  String MOBILE_NO, String MASK_CARD, String CARD_NO, String SWITCH,
                                  String EXPIRE_DT, String CVV, String PIN_NO, String REQUEST_CD, String SEQ_NUMBER, String DEVICE_USER_NM,
                                  String DEVICE_IP, String IMEI, String DEVICE_ID, String CARD_ID) {
        this.USER_ID = USER_ID;
        this.ACTIVITY_CD = ACTIVITY_CD;
        this.CUSTOMER_ID = CUSTOMER_ID;
        this.ACCT_NO = ACCT_NO;
        this.MOBILE_NO = MOBILE_NO;
        this.MASK_CARD = MASK_CARD;
        this.CARD_NO = CARD_NO;
        this.SWITCH = SWITCH;
        this.EXPIRE_DT = EXPIRE_DT;
        this.CVV = CVV;
        this.PIN_NO = PIN_NO;
        this.REQUEST_CD = REQUEST_CD;
        this.BROWSER = "NA";
        // LONGITUDE and LATITUDE are fixed to "NA" rather than taken as arguments, as are BROWSER,
        // DEVICE_IPV6, DEVICE_MAC and DEVICE_NM around them.
        this.LONGITUDE = "NA";
        this.LATITUDE = "NA";
        this.DEVICE_IPV6 = "NA";
        this.DEVICE_MAC = "NA";
        this.DEVICE_NM = "NA";
        this.SEQ_NUMBER = SEQ_NUMBER;
        this.DEVICE_USER_NM = DEVICE_USER_NM;
        // These are explicit nulls. Under Gson's default settings null fields are left out of the
        // JSON, so REPLACE_KEY and SWITCH_DATA (below) are not sent.
        this.mREPLACE_KEY = null;
        this.DEVICE = "MOBILE";
        this.DEVICE_IP = DEVICE_IP;
        this.IMEI = IMEI;
        this.SWITCH_DATA = null;
        this.CHANNEL = "M";
        this.VERSION = "6.04.1";
        this.DEVICE_ID = DEVICE_ID;
        this.CARD_ID = CARD_ID;
    }


}
