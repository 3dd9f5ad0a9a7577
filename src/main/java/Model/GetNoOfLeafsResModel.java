/*
 * Maps a JSON reply holding a STATUS string and a RESPONSE array whose elements each carry only a
 * CHEQUE_LEAF value, kept as a string.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class GetNoOfLeafsResModel extends BaseModel
{
	@SerializedName("STATUS")
	private String mStatus;

	@SerializedName("RESPONSE")
	private Response[] mResponse;

	public Response[] getResponses()
	{
		return mResponse;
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
		@SerializedName("CHEQUE_LEAF")
		private String mChequeLeaf;

		public String getChequeLeaf()
		{
			return mChequeLeaf;
		}
	}
}
