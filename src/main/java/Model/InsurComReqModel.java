/*
 * Builds a request body that Gson writes as USER_ID, ACTIVITY_CD and CHANNEL.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class InsurComReqModel extends BaseModel
{
	@SerializedName("USER_ID")
	private String mUserId;

	@SerializedName("ACTIVITY_CD")
	private String mActivityCode;

	@SerializedName("CHANNEL")
	private String mChanel;

	public InsurComReqModel(String user_id, String activity_code)
	{
		this.mUserId = user_id;
		this.mActivityCode = activity_code;
		// The channel is fixed rather than taken as an argument, so each instance sends "M".
		this.mChanel = "M";
	}
}
