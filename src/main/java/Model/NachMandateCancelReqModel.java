/*
 * Request body for cancelling a NACH mandate, which Gson writes under the upper-case JSON keys;
 * the constructor fills every field from its arguments except CHANNEL.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class NachMandateCancelReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;
    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;
    @SerializedName("ACCT_NO")
    private String mAccountNo;
    @SerializedName("UMRN_NO")
    private String mUMRN_NO;
    @SerializedName("REMARKS")
    private String mREMARKS;
    @SerializedName("CHANNEL")
    private String mCHANNEL;
    @SerializedName("TRN_TYPE")
    private String mTRN_TYPE;

    /**
     * Arguments are stored as given with no checks, so a null argument leaves its key null in the
     * object.
     */
    public NachMandateCancelReqModel(String userId, String activityCode, String accountNo, String UMRN_NO, String REMARKS, String TRN_TYPE) {
        mUserId = userId;
        mActivityCode = activityCode;
        mAccountNo = accountNo;
        mUMRN_NO = UMRN_NO;
        mREMARKS = REMARKS;
        // CHANNEL is not a parameter: every instance sends the literal "Mobile".
        mCHANNEL ="Mobile";
        mTRN_TYPE = TRN_TYPE;
    }

}
