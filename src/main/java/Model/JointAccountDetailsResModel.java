/*
 * Maps a JSON reply with STATUS and a RESPONSE array whose records each hold a reference account,
 * member account, joint type and person name. getStatusCode parses STATUS and throws
 * NumberFormatException when it is null or non-numeric.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class JointAccountDetailsResModel extends BaseModel
{
	@SerializedName("STATUS")
	private String mStatus;

	@SerializedName("RESPONSE")
	private Response[] mResponses;

	public Response[] getResponses()
	{
		return mResponses;
	}

	public int getStatusCode()
	{
		return Integer.parseInt(mStatus);
	}

	public static class Response
	{
		/**
		 * Gson fills both account numbers, but only the joint type and person name have getters
		 * here.
		 */
		@SerializedName("REF_ACCT_NO")
		private String mRefAccountNo;

		@SerializedName("MEM_ACCT_NO")
		private String mMemAccountNo;

		@SerializedName("JOINT_TYPE")
		private String mJointType;

		@SerializedName("PERSON_NAME")
		private String mPersonName;

		public String getJointType()
		{
			return mJointType;
		}

		public String getPersonName()
		{
			return mPersonName;
		}
	}
}
