/*
 * Maps a JSON reply with STATUS and a RESPONSE array of records that hold an investor code,
 * discount flag, amount and minimum and maximum bid rates, a cut-off flag, and minimum and maximum
 * bid quantities. getStatusCode parses STATUS, and getResponses returns the array Gson built.
 */
package Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvestorRes extends BaseModel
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
	 * Throws NumberFormatException when STATUS is null or not numeric.
	 */
	public int getStatusCode()
	{
		return Integer.parseInt(mStatus);
	}

	public static class Response
	{
		@SerializedName("INVESTOR_CD")
		@Expose
		private String iNVESTORCD;

		@SerializedName("DISCOUNT_ALLOW")
		@Expose
		private String dISCOUNTALLOW;

		/**
		 * Declared as Integer, so Gson maps a JSON integer here, leaves null when the key is
		 * missing, and fails on a value that cannot be read as an int.
		 */
		@SerializedName("DISCOUNT_AMOUNT")
		@Expose
		private Integer dISCOUNTAMOUNT;

		@SerializedName("CUT_OF_FLAG")
		@Expose
		private String cUTOFFLAG;

		@SerializedName("DISCOUNT_MAX_BID_RATE")
		@Expose
		private Integer dISCOUNTMAXBIDRATE;

		@SerializedName("DISCOUNT_MIN_BID_RATE")
		@Expose
		private Integer dISCOUNTMINBIDRATE;

		/**
		 * The bid quantities are strings, unlike the Integer rates, so they must be parsed before
		 * they are compared.
		 */
		@SerializedName("MIN_BID_QTY")
		@Expose
		private String mINBIDQTY;

		@SerializedName("MAX_BID_QTY")
		@Expose
		private String mAXBIDQTY;

		/**
		 * Returns the INVESTOR_CD value.
		 */
		public String getInvCateg()

		{
			return iNVESTORCD;
		}

		public String getDiscountAllow()
		{
			return dISCOUNTALLOW;
		}

		public Integer getDiscountMinBidRate()
		{
			return dISCOUNTMINBIDRATE;
		}

		public Integer getDiscountMaxBidRate()
		{
			return dISCOUNTMAXBIDRATE;
		}

		public String getCutOffFlag()
		{
			return cUTOFFLAG;
		}

		public String getMinBidQty()
		{
			return mINBIDQTY;
		}

		public String getMaxBidQty()
		{
			return mAXBIDQTY;
		}
	}
}
