/*
 * Request body holding user, activity, request code, account, OTP and UMRN, each copied from the
 * constructor into a field that Gson writes under the annotated key.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class NachMndtCancelVerifyReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;
    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;
    @SerializedName("REQUEST_CD")
    private String mRequestCode;
    @SerializedName("ACCT_NO")
    private String mAcctNo;
    @SerializedName("OTP_NO")
    private String mOtpNo;
    @SerializedName("UMRN_NO")
    private String mUMRN_NO;

    public NachMndtCancelVerifyReqModel(String userId, String activityCode, String requestCode, String acctNo, String otpNo, String UMRN_NO) {
        mUserId = userId;
        mActivityCode = activityCode;
        // No CHANNEL key is set here, unlike NachMandateCancelReqModel.
        mRequestCode = requestCode;
        mAcctNo = acctNo;
        mOtpNo = otpNo;
        mUMRN_NO = UMRN_NO;
    }
}
