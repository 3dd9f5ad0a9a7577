/*
 * Request body for one FD, given by account number and FD_NO, for the user and activity code.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class FDAdviceReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    /**
     * The FD number is kept as a string and sent unchanged.
     */
    @SerializedName("FD_NO")
    private String mFdNo;

    public FDAdviceReqModel(String userId, String activityCode, String acctNo, String fdNo) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mAcctNo = acctNo;
        this.mFdNo = fdNo;
    }
}
