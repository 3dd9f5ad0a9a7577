/*
 * Request body that the constructor fills once with seven strings, including OTP_NO, TRN_TYPE,
 * REQ_TYPE and REQUEST_CD. Gson writes each one under the key in its annotation.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class AcctLimitOTPVerifyReqModel extends BaseModel{
    @SerializedName("USER_ID")
    private String mUserId;
    @SerializedName("ACTIVITY_CD")
    private String mActiviyCode;
    @SerializedName("ACCT_NO")
    private  String mAcctNo;
    @SerializedName("OTP_NO")
    private  String mOTP_NO;
    @SerializedName("TRN_TYPE")
    private  String mTRN_TYPE;
    @SerializedName("REQ_TYPE")
    private  String mREQ_TYPE;
    @SerializedName("REQUEST_CD")
    private  String  mREQUEST_CD;

    /**
     * Argument order matches field order; swapping two strings still compiles but sends the values
     * under the wrong keys.
     */
    public AcctLimitOTPVerifyReqModel(String mUserId, String mActiviyCode, String mAcctNo, String mOTP_NO, String mTRN_TYPE, String mREQ_TYPE, String mREQUEST_CD) {
        this.mUserId = mUserId;
        this.mActiviyCode = mActiviyCode;
        this.mAcctNo = mAcctNo;
        this.mOTP_NO = mOTP_NO;
        this.mTRN_TYPE = mTRN_TYPE;
        this.mREQ_TYPE = mREQ_TYPE;
        this.mREQUEST_CD = mREQUEST_CD;
    }
}
