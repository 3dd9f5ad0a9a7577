/*
 * Request body for a beneficiary change that carries an OTP. The constructor copies nine caller
 * strings into fields that Gson writes under USER_ID, ACTIVITY_CD, TRN_TYPE, TO_IFSCODE,
 * TO_ACCT_NO, REQ_TYPE, LIMIT_AMT, OTP_NO and REQUEST_CD.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ModifyBeneficiaryOTPReqModel extends BaseModel{

    /**
     * Takes nine String parameters, so an order mistake compiles silently. limit_amt is sent as
     * text, and req_cd, the last argument, maps to REQUEST_CD.
     */
    public ModifyBeneficiaryOTPReqModel(String user_id, String act_cd, String trn_type,
                                        String ifs_code, String acct_no, String req_type,
                                        String limit_amt, String otp_no,String req_cd) {

        this.mUserId = user_id;
        this.mActivityCode = act_cd;
        this.mTransactionType = trn_type;
        this.mToIfscCode = ifs_code;
        this.mToAccountNo = acct_no;
        this.mReqType = req_type;
        this.mLimitAmt = limit_amt;
        this.mOtpNo = otp_no;
        this.mReq_cd=req_cd;
    }

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("TRN_TYPE")
    private String mTransactionType;

    @SerializedName("TO_IFSCODE")
    private String mToIfscCode;

    @SerializedName("TO_ACCT_NO")
    private String mToAccountNo;

    @SerializedName("REQ_TYPE")
    private String mReqType;

    @SerializedName("LIMIT_AMT")
    private String mLimitAmt;

    @SerializedName("OTP_NO")
    private String mOtpNo;

    @SerializedName("REQUEST_CD")
    private String mReq_cd;
}
