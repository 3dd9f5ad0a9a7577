/*
 * Builds a request body that Gson writes as ACTIVITY_CD, USER_ID and ISSUE_SYMBOL; unlike several
 * sibling requests, it sends no CHANNEL key.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class InvestorReq extends BaseModel
{
	@SerializedName("ACTIVITY_CD")
	private String activitycd;

	@SerializedName("USER_ID")
	private String userid;

	@SerializedName("ISSUE_SYMBOL")
	private String issuesymbol;

	/**
	 * The arguments take the order activity, user, symbol, so passing them in user-first order
	 * silently swaps the two values.
	 */
	public InvestorReq(String activitycd, String userid, String issuesymbol)
	{
		this.activitycd = activitycd;
		this.userid = userid;
		this.issuesymbol = issuesymbol;
	}
}
