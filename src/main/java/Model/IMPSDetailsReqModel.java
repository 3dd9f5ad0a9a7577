/*
 * Builds a request body that Gson serializes into USER_ID, ACTIVITY_CD, ACCT_NO and CHANNEL keys,
 * with the channel fixed by the constructor.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class IMPSDetailsReqModel extends BaseModel
{
	@SerializedName("USER_ID")
	private String mUserId;

	@SerializedName("ACTIVITY_CD")
	private String mActivityCd;

	@SerializedName("ACCT_NO")
	private String mAcctNo;

	@SerializedName("CHANNEL")
	private String mChannel;

	public IMPSDetailsReqModel(String userId, String activityCd, String acctNo)
	{
		this.mUserId = userId;
		this.mActivityCd = activityCd;
		this.mAcctNo = acctNo;
		// The channel is set here and not passed in, so every instance sends "M".
		mChannel = "M";
	}
}
