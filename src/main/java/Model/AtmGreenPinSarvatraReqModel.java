/*
 * Request body for a green-PIN card request. An 11-argument constructor builds it in one step,
 * copying each argument to its private field and always setting CHANNEL to "M". The fields have no
 * getters, so they are read only by reflection, for example when Gson serializes the object.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class AtmGreenPinSarvatraReqModel extends BaseModel {

    /**
     * All 11 parameters are Strings, so the compiler cannot catch a swap. Note that mCardNo comes
     * before mMaskCard, mCVV comes before mExpireDt, and the CARD_ID value is last.
     */
    public AtmGreenPinSarvatraReqModel(String mUserId, String mActivityCode, String mCustomerID, String mAcctNo,
                                       String mMobileNo, String mCardNo, String mMaskCard, String mCVV,
                                       String mExpireDt, String mSwitch, String mCARDID) {
        this.mUserId = mUserId;
        this.mActivityCode = mActivityCode;
        this.mCustomerID = mCustomerID;
        this.mAcctNo = mAcctNo;
        this.mMobileNo = mMobileNo;
        this.mCardNo = mCardNo;
        this.mMaskCard = mMaskCard;
        this.mCVV = mCVV;
        this.mExpireDt = mExpireDt;
        this.mSwitch = mSwitch;
        this.mChannel = "M";
        this.mCARDID = mCARDID;
    }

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

    @SerializedName("CARD_ID")
    private String mCARDID;



}
