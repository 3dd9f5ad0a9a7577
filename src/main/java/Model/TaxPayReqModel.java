/*
 * Builds the request body for a tax payment, written to JSON by Gson under the annotated keys. The
 * constructor takes twenty-six strings in a fixed order and stores each in its matching field.
 * Only CHANNEL and SPONSOR_BANK are set here, to "M" and an empty string. All amounts, codes and
 * years travel as text with no parsing or checks, so formatting is the caller's job.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class TaxPayReqModel extends BaseModel
{
    /**
     * Every argument is a positional String. Swapping two neighbours, such as surCharge and
     * educess, still compiles but sends each amount under the other's key, so call sites must
     * match this order exactly. Null arguments are left out of the JSON under Gson's default
     * settings.
     */
    public TaxPayReqModel(String userId, String activityCode, String accountNo, String taxMode,
                          String address, String city, String state, String pincode, String panNo,
                          String accountName, String mobileNo, String challanNo, String majorCode,
                          String minorCode, String assessYear, String finYear, String taxAmt,
                          String surCharge, String educess, String eqlLevy, String interestAmount,
                          String otherFee, String penalty, String penaltyCode, String otherAmount, String payNature)
    {

        this.mUSER_ID = userId;
        this.mACTIVITY_CD = activityCode;
        this.mACCT_NO = accountNo;
        // CHANNEL is not a parameter, so every request built here sends "M".
        this.mCHANNEL = "M";
        this.mTAXMODE = taxMode;
        this.mADDRESS = address;
        this.mCITY_NM = city;
        this.mSTATE_NM = state;
        this.mPINCODE = pincode;
        this.mPAN_NO = panNo;
        this.mACCT_NM = accountName;
        this.mMOBILE_NO = mobileNo;
        this.mCHALLAN_NO = challanNo;
        this.mMAJOR_CODE = majorCode;
        this.mMINOR_CODE = minorCode;
        this.mASSESSYEAR = assessYear;
        this.mFINYEAR = finYear;
        this.mTAX_AMT = taxAmt;
        this.mSURCHARGE_AMT = surCharge;
        this.mEDUCESS_AMT = educess;
        this.mEQL_LEVY_AMT = eqlLevy;
        this.mINTEREST_AMT = interestAmount;
        this.mOTHER_FEE_AMT = otherFee;
        this.mPENALTY_AMT = penalty;
        this.mPENALTY_CODE = penaltyCode;
        this.mOTHER_AMT = otherAmount;
        this.mSPONSOR_BANK = "";
        this.mPAY_NATURE = payNature;

    }

    @SerializedName("USER_ID")
    private String mUSER_ID;

    @SerializedName("ACTIVITY_CD")
    private String mACTIVITY_CD;

    @SerializedName("ACCT_NO")
    private String mACCT_NO;

    @SerializedName("CHANNEL")
    private String mCHANNEL;

    @SerializedName("TAXMODE")
    private String mTAXMODE;

    @SerializedName("ADDRESS")
    private String mADDRESS;

    @SerializedName("CITY_NM")
    private String mCITY_NM;

    @SerializedName("STATE_NM")
    private String mSTATE_NM;

    @SerializedName("PINCODE")
    private String mPINCODE;

    @SerializedName("PAN_NO")
    private String mPAN_NO;

    @SerializedName("ACCT_NM")
    private String mACCT_NM;

    @SerializedName("MOBILE_NO")
    private String mMOBILE_NO;

    @SerializedName("CHALLAN_NO")
    private String mCHALLAN_NO;

    /**
     * The keys MAJOR_CODE, MINOR_CODE, ASSESSYEAR and FINYEAR differ from the MAJOR_HEAD,
     * MINOR_HEAD, ASSESS_YEAR and FIN_YEAR keys that TaxPayChallanResModel reads. Copying values
     * between the two must go through the getters, not through JSON.
     */
    @SerializedName("MAJOR_CODE")
    private String mMAJOR_CODE;

    @SerializedName("MINOR_CODE")
    private String mMINOR_CODE;

    @SerializedName("ASSESSYEAR")
    private String mASSESSYEAR;

    @SerializedName("FINYEAR")
    private String mFINYEAR;

    @SerializedName("TAX_AMT")
    private String mTAX_AMT;

    @SerializedName("SURCHARGE_AMT")
    private String mSURCHARGE_AMT;

    @SerializedName("EDUCESS_AMT")
    private String mEDUCESS_AMT;

    @SerializedName("EQL_LEVY_AMT")
    private String mEQL_LEVY_AMT;

    @SerializedName("INTEREST_AMT")
    private String mINTEREST_AMT;

    @SerializedName("OTHER_FEE_AMT")
    private String mOTHER_FEE_AMT;

    @SerializedName("PENALTY_AMT")
    private String mPENALTY_AMT;

    @SerializedName("PENALTY_CODE")
    private String mPENALTY_CODE;

    @SerializedName("OTHER_AMT")
    private String mOTHER_AMT;

    @SerializedName("SPONSOR_BANK")
    private String mSPONSOR_BANK;

    @SerializedName("PAY_NATURE")
    private String mPAY_NATURE;

}
