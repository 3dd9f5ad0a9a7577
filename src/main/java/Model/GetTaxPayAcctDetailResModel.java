/*
 * Maps a JSON reply with MESSAGE, STATUS and a RESPONSE array, where each element carries account
 * holder name, address, city, state, pincode, PAN, mobile number and email. getMessage and
 * getStatusCode expose the top-level fields, and getResponses hands back the array Gson built, or
 * null when RESPONSE is missing.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class GetTaxPayAcctDetailResModel extends BaseModel
{
	@SerializedName("MESSAGE")
	private String mMESSAGE;

	@SerializedName("STATUS")
	private String mStatus;

	@SerializedName("RESPONSE")
	private Response[] mResponses;

	public String getMessage()
	{
		return mMESSAGE;
	}

	public Response[] getResponses()
	{
		return mResponses;
	}

	/**
	 * Parses on each call, so "0" gives 0 and a null or non-numeric STATUS throws
	 * NumberFormatException; getMessage, by contrast, returns the raw text.
	 */
	public int getStatusCode()
	{
		return Integer.parseInt(mStatus);
	}

	/**
	 * Each element keeps its values as strings, so a pincode with a leading zero, for example, is
	 * not lost to integer parsing.
	 */
	public static class Response
	{
		@SerializedName("ACCT_NM")
		private String mACCT_NM;

		@SerializedName("ADDRESS")
		private String mADDRESS;

		@SerializedName("CITY_NM")
		private String mCITY_NM;

		@SerializedName("STATE_NM")
		private String mSTATE_NM;

		@SerializedName("PINCODE")
		private String mPINCODE;

		@SerializedName("PAN_NO")
		private String mPAN_NO;

		@SerializedName("MOBILE_NO")
		private String mMOBILE_NO;

		@SerializedName("EMAIL_ID")
		private String mEMAIL_ID;

		public String getAcctName()
		{
			return mACCT_NM;
		}

		public String getAddress()
		{
			return mADDRESS;
		}

		public String getCityName()
		{
			return mCITY_NM;
		}

		public String getStateName()
		{
			return mSTATE_NM;
		}

		public String getPinCode()
		{
			return mPINCODE;
		}

		public String getPanNo()
		{
			return mPAN_NO;
		}

		public String getMobileNo()
		{
			return mMOBILE_NO;
		}

		public String getEmailId()
		{
			return mEMAIL_ID;
		}
	}
}
