/*
 * Builds a request body that Gson writes as USER_ID, ACTIVITY_CD, ACCT_NO, FROM_DT and TO_DT, with
 * every value passed through as a string.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class LoanInterestCertificateReqModel extends BaseModel
{
	@SerializedName("USER_ID")
	private String mUserId;

	@SerializedName("ACTIVITY_CD")
	private String mActivityCd;

	@SerializedName("ACCT_NO")
	private String mAcctNo;

	@SerializedName("FROM_DT")
	private String mFromDt;

	@SerializedName("TO_DT")
	private String mToDt;

	/**
	 * Leaves all fields null, and Gson by default omits null fields when serializing, so an
	 * instance made this way sends an empty object.
	 */
	public LoanInterestCertificateReqModel()
	{
	}

	public LoanInterestCertificateReqModel(String userId, String activityCd, String acctNo, String fromDate, String toDate)
	{
		this.mUserId = userId;
		this.mActivityCd = activityCd;
		this.mAcctNo = acctNo;
		// The dates are stored exactly as given, with no format or order check between the from
		// and to dates.
		this.mFromDt = fromDate;
		this.mToDt = toDate;
	}
}
