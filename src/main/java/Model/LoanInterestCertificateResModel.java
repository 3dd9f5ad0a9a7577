/*
 * Maps a JSON reply with STATUS and a RESPONSE array whose records carry nine generic DATA1 to
 * DATA9 strings plus a CONCERN string. getStatusCode parses STATUS, and getResponses returns the
 * array Gson built, or null if RESPONSE is missing.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class LoanInterestCertificateResModel extends BaseModel
{
	@SerializedName("STATUS")
	private String mStatus;

	@SerializedName("RESPONSE")
	private Response[] responses;

	public Response[] getResponses()
	{
		return responses;
	}

	/**
	 * Parses on each call, so a null or non-numeric STATUS throws NumberFormatException.
	 */
	public int getStatusCode()
	{
		return Integer.parseInt(mStatus);
	}


	/**
	 * The data fields are named only by position, so which value a screen shows depends entirely
	 * on which getter it calls.
	 */
	public static class Response
	{
		@SerializedName("DATA1")
		private String mData1;

		@SerializedName("DATA2")
		private String mData2;

		@SerializedName("DATA3")
		private String mData3;

		@SerializedName("DATA4")
		private String mData4;

		/**
		 * CONCERN sits between DATA4 and DATA5 in the declarations, but Gson binds by key, so
		 * declaration order has no effect on the mapping.
		 */
		@SerializedName("CONCERN")
		private String mConcern;

		@SerializedName("DATA5")
		private String mData5;

		@SerializedName("DATA6")
		private String mData6;

		@SerializedName("DATA7")
		private String mData7;

		@SerializedName("DATA8")
		private String mData8;

		@SerializedName("DATA9")
		private String mData9;

		public String getData1()
		{
			return mData1;
		}

		public String getData2()
		{
			return mData2;
		}

		public String getData3()
		{
			return mData3;
		}

		public String getData4()
		{
			return mData4;
		}

		public String getConcern()
		{
			return mConcern;
		}

		public String getData5()
		{
			return mData5;
		}

		public String getData6()
		{
			return mData6;
		}

		public String getData7()
		{
			return mData7;
		}

		public String getData8()
		{
			return mData8;
		}

		public String getData9()
		{
			return mData9;
		}

	}
}
