/*
 * Request body to block a card, holding the user, activity code, customer, mobile number, account
 * and remarks under the JSON keys shown.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class BlockCardReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("CUSTOMER_ID")
    private String mCustomerId;

    @SerializedName("MOBILE_NO")
    private String mMobileNo;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    @SerializedName("REMARKS")
    private String mRemarks;

    @SerializedName("CHANNEL")
    private String mChannel;

    public BlockCardReqModel(String userId, String activityCode, String customerId, String mobileNo, String acctNo, String remarks) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mCustomerId = customerId;
        this.mMobileNo = mobileNo;
        this.mAcctNo = acctNo;
        this.mRemarks = remarks;
        // CHANNEL is not a constructor argument, so every instance sends M.
        this.mChannel = "M";
    }
}
