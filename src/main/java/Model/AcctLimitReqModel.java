/*
 * Request body that takes the user id, activity code and account number from the caller, while the
 * constructor always sets CHANNEL to "M".
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class AcctLimitReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;
    @SerializedName("ACTIVITY_CD")
    private String mActiviyCode;
    @SerializedName("ACCT_NO")
    private  String mAcctNo;
    @SerializedName("CHANNEL")
    private  String mChannel;

    public AcctLimitReqModel(String mUserId, String mActiviyCode,String mAcctno) {
        this.mUserId = mUserId;
        this.mActiviyCode = mActiviyCode;
        this.mAcctNo=mAcctno;
        this.mChannel="M";
    }

}
