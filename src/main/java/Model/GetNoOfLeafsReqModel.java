/*
 * Request body for the leaf counts available for an account type.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class GetNoOfLeafsReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("ACCT_TYPE")
    private String mAcctType;

    /**
     * The no-argument constructor leaves all three fields null.
     */
    public GetNoOfLeafsReqModel() {
    }

    public GetNoOfLeafsReqModel(String userId, String activityCode, String acctType) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mAcctType = acctType;
    }
}
