/*
 * Maps a JSON reply with STATUS and a RESPONSE array of transfer records, each holding a
 * transaction date, RRN, remitter mobile and NBIN, beneficiary IFSC, mobile and account number,
 * amount and remarks. getStatusCode parses STATUS, and getResponses returns the array Gson built,
 * or null if RESPONSE is absent.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class IMPSDetailsResModel extends BaseModel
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
	 * Parses on each call, so "0" gives 0 and a null or non-numeric STATUS throws
	 * NumberFormatException.
	 */
	public int getStatusCode()
	{
		return Integer.parseInt(mStatus);
	}

	/**
	 * Holds one RESPONSE element, with each value left as the JSON string and null when its key is
	 * missing.
	 */
	public static class Response
	{
		@SerializedName("TRN_DATE")
		private String mTrnDate;

		@SerializedName("RRN")
		private String mRrn;

		@SerializedName("REQ_REMT_MOB_NO")
		private String mReqRemtMobNo;

		@SerializedName("REQ_BENF_IFSC_CODE")
		private String mReqBenfIfscCode;

		/**
		 * The amount stays a string, so a caller must parse it before summing or comparing.
		 */
		@SerializedName("AMOUNT")
		private String mAmount;

		@SerializedName("REMARKS")
		private String mRemarks;

		@SerializedName("REQ_REMT_NBIN")
		private String mReqRemtNbin;

		@SerializedName("REQ_BENF_MOB_NO")
		private String mReqBenfMobNo;

		@SerializedName("REQ_BENF_ACCT_NO")
		private String mReqBenfAcctNo;

		public String getTrnDate()
		{
			return mTrnDate;
		}

		public String getRrn()
		{
			return mRrn;
		}

		public String getRemtMobNo()
		{
			return mReqRemtMobNo;
		}

		public String getBenfIfscCode()
		{
			return mReqBenfIfscCode;
		}

		public String getAmount()
		{
			return mAmount;
		}

		public String getRemarks()
		{
			return mRemarks;
		}

		public String getRemtNbin()
		{
			return mReqRemtNbin;
		}

		public String getBenfMobNo()
		{
			return mReqBenfMobNo;
		}

		public String getBenfAcctNo()
		{
			return mReqBenfAcctNo;
		}
	}
}
