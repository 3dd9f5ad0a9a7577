/*
 * Request body to create an MMID for an account, for the given user and activity code.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class CreateMmidReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActiviyCode;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    @SerializedName("CHANNEL")
    private String mChannel;

    public CreateMmidReqModel(String userId, String activiyCode, String acctNo) {
        this.mUserId = userId;
        this.mActiviyCode = activiyCode;
        this.mAcctNo = acctNo;
        // CHANNEL is fixed to M for every instance instead of being taken as an argument.
        this.mChannel = "M";
    }
}
