/*
 * Request body carrying user, activity and customer ids, a nominee name and birth date, a
 * transaction code and an account number, all copied from the constructor.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class PMBYReqModel extends BaseModel {
    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCd;

    @SerializedName("CUSTOMER_ID")
    private String mCustomerId;

    @SerializedName("NOMINEE_NM")
    private String mNomineeNm;

    /**
     * The birth date is passed through as a string in whatever format the caller supplies.
     */
    @SerializedName("NOMINEE_BIRTH_DT")
    private String mNomineeBod;

    @SerializedName("PMBY_TRAN_CD")
    private String mPnbyTranCd;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    @SerializedName("CHANNEL")
    private String mChannel;

    public PMBYReqModel(String userId, String activityCd, String customerId, String nomineeNm, String nomineeBod, String pmbyTranCd, String acctNo) {
        mUserId = userId;
        mActivityCd = activityCd;
        mCustomerId = customerId;
        mNomineeNm = nomineeNm;
        mNomineeBod = nomineeBod;
        mPnbyTranCd = pmbyTranCd;
        mAcctNo = acctNo;
        // CHANNEL is always "M" and is not taken from the caller.
        mChannel = "M";
    }

}
