/*
 * Maps a JSON reply onto a STATUS string and an array of Response records using Gson's serialized
 * names. Each record pairs deposit details (branch, account number, certificate and maturity
 * dates, rate, amounts, period) with a loan branch and loan account number. A caller can read
 * getStatusCode and then walk getResponses, which returns the array Gson built, or null if
 * RESPONSE was absent.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class GetLoanFODDetailsResModel extends BaseModel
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
	 * Parses STATUS on every call, so "0" gives 0, but a null or non-numeric STATUS makes
	 * Integer.parseInt throw NumberFormatException instead of returning a code.
	 */
	public int getStatusCode()
	{
		return Integer.parseInt(mStatus);
	}

	/**
	 * Holds one element of the RESPONSE array. Every value, including dates, rate and amounts,
	 * stays the raw JSON string, so any parsing or formatting is left to the caller.
	 */
	public static class Response
	{
		@SerializedName("ACCT_NM")
		private String mAcctNm;

		@SerializedName("FD_BRANCH")
		private String mFdBranch;

		@SerializedName("FD_ACCT_NO")
		private String mFdAcctNo;

		@SerializedName("CERTI_DT")
		private String mCertiDt;

		@SerializedName("MATURITY_DT")
		private String mMaturityDt;

		@SerializedName("INT_RATE")
		private String mIntRate;

		@SerializedName("TOT_AMT")
		private String mTotalAmout;

		/**
		 * Only the JSON key PERIOD_NO binds this field, so renaming the field is harmless but
		 * changing the key breaks the mapping.
		 */
		@SerializedName("PERIOD_NO")
		private String mPersionNo;

		@SerializedName("PERIOD_CD")
		private String mPeriodCd;

		@SerializedName("LOAN_BR")
		private String mLoanBr;

		@SerializedName("LOAN_ACCT_NO")
		private String mLoanAcctNo;

		@SerializedName("MATURITY_AMT")
		private String mMaturityAmount;

		@SerializedName("ASON_DT")
		private String mAsonDt;

		public String getAcctName()
		{
			return mAcctNm;
		}

		public String getFdBranch()
		{
			return mFdBranch;
		}

		public String getFdAcctNo()
		{
			return mFdAcctNo;
		}

		public String getCertiDate()
		{
			return mCertiDt;
		}

		public String getMaturityDate()
		{
			return mMaturityDt;
		}

		public String getIntRate()
		{
			return mIntRate;
		}

		public String getTotalAmount()
		{
			return mTotalAmout;
		}

		public String getPeriodNo()
		{
			return mPersionNo;
		}

		public String getPeriodCode()
		{
			return mPeriodCd;
		}

		public String getLoanBranch()
		{
			return mLoanBr;
		}

		public String getLoanAcctNo()
		{
			return mLoanAcctNo;
		}

		public String getMaturityAmount()
		{
			return mMaturityAmount;
		}

		public String getAsonDate()
		{
			return mAsonDt;
		}
	}
}
