/*
 * Request body for a challan query, written to JSON by Gson under the annotated keys.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class TaxPayChallanReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("ACCT_NO")
    private String mAccountNo;

    @SerializedName("SPONSOR_BANK")
    private String mSponsorBank;

    @SerializedName("REQUEST_CD")
    private String mReqCd;

    @SerializedName("CHALLAN_FLAG")
    private String mChallanFlag;

    public TaxPayChallanReqModel(String userId, String activityCode, String accountNo, String reqCd, String challanFlag) {
        mUserId = userId;
        mActivityCode = activityCode;
        mAccountNo = accountNo;
        // SPONSOR_BANK never comes from the caller: it is always sent as an empty string. The
        // other arguments are stored unchecked, and a null one is left out of the JSON under
        // Gson's default settings.
        mSponsorBank = "";
        mReqCd = reqCd;
        mChallanFlag = challanFlag;
    }
}
