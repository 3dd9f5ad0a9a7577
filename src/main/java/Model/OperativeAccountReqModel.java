/*
 * Request body with a user id, an activity code, a request type and a system account type.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class OperativeAccountReqModel extends BaseModel {
    @SerializedName("USER_ID")
    private String mUserId;
    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;
    @SerializedName("REQ_TYPE")
    private String mReqType;
    @SerializedName("SYS_ACCT_TYPE")
    private String mSysAcctType;





    /**
     * The argument order differs from the field order: sysAcctType comes third and reqType fourth.
     */
    public OperativeAccountReqModel(String userId, String activityCode, String sysAcctType, String reqType) {
        mUserId = userId;
        mActivityCode = activityCode;
        mReqType = reqType;
        mSysAcctType = sysAcctType;
    }

    /**
     * The no-argument form leaves all four fields null.
     */
    public OperativeAccountReqModel() {
    }
}
