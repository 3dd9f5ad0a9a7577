/*
 * Request body for changing a user limit, written by Gson under the annotated keys.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class UpdateAcctLimitReqModel extends BaseModel
{
    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActiviyCode;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    @SerializedName("CHANNEL")
    private String mChannel;

    @SerializedName("TRN_TYPE")
    private String mTRN_TYPE;

    @SerializedName("REQ_TYPE")
    private String mREQ_TYPE;

    @SerializedName("USER_LIMIT")
    private String mUSER_LIMIT;

    /**
     * CHANNEL is fixed to "M". The other six fields take the arguments unchanged, and USER_LIMIT
     * is sent as a string, so any numeric formatting must happen before this call.
     */
    public UpdateAcctLimitReqModel(String UserId, String ActivityCD, String acctNo, String TrnType, String ReqType, String UserLimit)
    {
        mUserId = UserId;
        mActiviyCode = ActivityCD;
        mAcctNo = acctNo;
        mChannel = "M";
        mTRN_TYPE = TrnType;
        mREQ_TYPE = ReqType;
        mUSER_LIMIT = UserLimit;
    }
}
