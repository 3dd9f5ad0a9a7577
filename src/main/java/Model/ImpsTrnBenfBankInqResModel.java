/*
 * Maps a JSON reply with STATUS, MESSAGE and a RESPONSE array whose records carry RESP_CD,
 * RESP_DESC and TRN_STATUS strings. getStatusCode parses STATUS, and getResponses returns the
 * array, or null when it is absent.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ImpsTrnBenfBankInqResModel extends BaseModel
{
	@SerializedName("STATUS")
	private String mStatus;

	@SerializedName("MESSAGE")
	private String mMessage;

	@SerializedName("RESPONSE")
	private Response[] mResponse;

	public Response[] getResponses()
	{
		return mResponse;
	}

	/**
	 * Throws NumberFormatException for a null or non-numeric STATUS.
	 */
	public int getStatusCode()
	{
		return Integer.parseInt(mStatus);
	}

	public static class Response
	{
		@SerializedName("RESP_CD")
		private String mRESP_CD;

		@SerializedName("RESP_DESC")
		private String mRESP_DESC;

		@SerializedName("TRN_STATUS")
		private String mTRN_STATUS;

		public String getRespDesc()
		{
			return mRESP_DESC;
		}

		/**
		 * Returns the TRN_STATUS string as sent, without parsing it.
		 */
		public String getStatus()
		{
			return mTRN_STATUS;
		}
	}
}
