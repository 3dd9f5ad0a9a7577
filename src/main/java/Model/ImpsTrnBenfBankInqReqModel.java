/*
 * Builds a request body that Gson writes as USER_ID, ACTIVITY_CD, TRAN_CD and CHANNEL, taking the
 * first three from the caller.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ImpsTrnBenfBankInqReqModel extends BaseModel
{
	@SerializedName("USER_ID")
	private String mUserId;

	@SerializedName("ACTIVITY_CD")
	private String mActiviyCode;

	@SerializedName("TRAN_CD")
	private String mTrnCd;

	@SerializedName("CHANNEL")
	private String mChannel;

	public ImpsTrnBenfBankInqReqModel(String userid, String activitycode, String trncd)
	{
		this.mUserId = userid;
		this.mActiviyCode = activitycode;
		this.mTrnCd = trncd;
		// This request sends "Mobile" as its channel; changing the text changes what the service
		// receives.
		this.mChannel = "Mobile";
	}
}
