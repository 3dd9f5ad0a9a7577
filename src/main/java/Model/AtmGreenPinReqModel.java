/*
 * Maps the keys of a green-PIN card request (user, activity, customer, account, mobile, card and
 * masked card, CVV, expiry, switch, channel) to private fields. Gson reads and writes these fields
 * by reflection using @SerializedName.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class AtmGreenPinReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("CUSTOMER_ID")
    private String mCustomerID;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    @SerializedName("MOBILE_NO")
    private String mMobileNo;

    @SerializedName("CARD_NO")
    private String mCardNo;

    @SerializedName("MASK_CARD")
    private String mMaskCard;

    @SerializedName("CVV")
    private String mCVV;

    @SerializedName("EXPIRE_DT")
    private String mExpireDt;

    @SerializedName("SWITCH")
    private String mSwitch;

    @SerializedName("CHANNEL")
    private String mChannel;

}
