/*
 * Maps a JSON reply with STATUS and a RESPONSE array of code and name pairs read from INSUR_CD and
 * INSUR_NM.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class InsurComResModel extends BaseModel
{
	@SerializedName("STATUS")
	private String mStatus;

	@SerializedName("RESPONSE")
	private Response[] response;

	public Response[] getResponses()
	{
		return response;
	}

	/**
	 * Parses on each call, throwing NumberFormatException on a null or non-numeric STATUS.
	 */
	public int getStatusCode()
	{
		return Integer.parseInt(mStatus);
	}

	/**
	 * One code and name pair, both kept as strings, so a code like "007" keeps its leading zeros.
	 */
	public static class Response
	{
		@SerializedName("INSUR_CD")
		private String mInsurCode;

		@SerializedName("INSUR_NM")
		private String mInsurName;

		public String getInsurCode()
		{
			return mInsurCode;
		}

		public String getInsurName()
		{
			return mInsurName;
		}
	}
}
