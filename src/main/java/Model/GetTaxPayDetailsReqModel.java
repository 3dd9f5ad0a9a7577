/*
 * Request body for the tax payment details of one account within a date range.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class GetTaxPayDetailsReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("ACCT_NO")
    private String mAcctNo;

    @SerializedName("FROM_DT")
    private String mFromDate;

    @SerializedName("TO_DT")
    private String mToDate;

    /**
     * The dates are plain strings sent as given; nothing here checks their format or that the
     * from-date comes first.
     */
    public GetTaxPayDetailsReqModel(String userId, String activityCode, String acctNo, String fromDate, String toDate) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mAcctNo = acctNo;
        this.mFromDate = fromDate;
        this.mToDate = toDate;
    }
}
