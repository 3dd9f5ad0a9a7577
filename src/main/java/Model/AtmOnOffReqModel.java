/*
 * Builds the JSON body for an ATM on/off request, with each field written under its upper-case
 * SerializedName key and every field set once by the constructor.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class AtmOnOffReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActiviyCode;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    @SerializedName("ONOFF")
    private String mOnOff;

    @SerializedName("CHANNEL")
    private String mChannel;

    public AtmOnOffReqModel(String userId, String activiyCode, String acctNo, String onOff) {
        this.mUserId = userId;
        this.mActiviyCode = activiyCode;
        this.mAcctNo = acctNo;
        this.mOnOff = onOff;
        // Channel is not a constructor argument, so every request built here sends "M".
        this.mChannel = "M";
    }
}
