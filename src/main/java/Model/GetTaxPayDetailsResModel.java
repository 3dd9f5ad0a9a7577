/*
 * Maps a JSON reply with MESSAGE, STATUS and a RESPONSE array of tax payment records that Gson
 * fills by serialized key. Each record carries request and transaction references, dates, tax
 * amount, challan number, major and minor codes, response reference and message, DOWN_LOAD and
 * VERIFY values, PAN, financial and assessment years, tax mode and address parts. getStatusCode
 * turns STATUS into an int, while the message and every record field stay strings.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class GetTaxPayDetailsResModel extends BaseModel
{
	@SerializedName("MESSAGE")
	private String mMessage;

	@SerializedName("STATUS")
	private String mStatus;

	@SerializedName("RESPONSE")
	private Response[] mResponse;

	public String getMessage()
	{
		return mMessage;
	}

	public Response[] getResponses()
	{
		return mResponse;
	}

	/**
	 * Parses on each call, so a null or non-numeric STATUS throws NumberFormatException instead of
	 * returning a code.
	 */
	public int getStatusCode()
	{
		return Integer.parseInt(mStatus);
	}

	/**
	 * Holds one RESPONSE element. A key missing from the JSON leaves its field null, so every
	 * getter here can return null, and no two fields are cross-checked.
	 */
	public static class Response
	{
		@SerializedName("REQUEST_CD")
		private String mREQUEST_CD;

		@SerializedName("ACCT_NM")
		private String mACCT_NM;

		@SerializedName("ADDRESS")
		private String mADDRESS;

		@SerializedName("PAY_NATURE")
		private String mPAY_NATURE;

		@SerializedName("TRAN_REF_NO")
		private String mTRAN_REF_NO;

		@SerializedName("TRAN_DT")
		private String mTRAN_DT;

		/**
		 * Kept as text, so a value such as "1500.00" must be parsed by the caller before any
		 * arithmetic.
		 */
		@SerializedName("TAX_AMT")
		private String mTAX_AMT;

		@SerializedName("PROCESS_DT")
		private String mPROCESS_DT;

		@SerializedName("CHALLAN_NO")
		private String mCHALLAN_NO;

		@SerializedName("MAJOR_CODE")
		private String mMAJOR_CODE;

		@SerializedName("MINOR_CODE")
		private String mMINOR_CODE;

		@SerializedName("RESP_REF_NO")
		private String mRESP_REF_NO;

		@SerializedName("RESPONSE_MSG")
		private String mRESPONSE_MSG;

		/**
		 * DOWN_LOAD and VERIFY are held as raw strings, and their values are not interpreted
		 * anywhere in this class.
		 */
		@SerializedName("DOWN_LOAD")
		private String mDOWN_LOAD;

		@SerializedName("VERIFY")
		private String mVERIFY;

		@SerializedName("PAN_NO")
		private String mPAN_NO;

		/**
		 * The financial and assessment years are kept exactly as sent, with no format check.
		 */
		@SerializedName("FINYEAR")
		private String mFINYEAR;

		@SerializedName("ASSESSYEAR")
		private String mASSESSYEAR;

		@SerializedName("TAXMODE")
		private String mTAXMODE;

		@SerializedName("CITY_NM")
		private String mCITY_NM;

		@SerializedName("STATE_NM")
		private String mSTATE_NM;

		@SerializedName("PINCODE")
		private String mPINCODE;

		public String getRequestCode()
		{
			return mREQUEST_CD;
		}

		public String getAcctName()
		{
			return mACCT_NM;
		}

		public String getAddress()
		{
			return mADDRESS;
		}

		public String getPayNature()
		{
			return mPAY_NATURE;
		}

		public String getTranRefNo()
		{
			return mTRAN_REF_NO;
		}

		public String getTranDate()
		{
			return mTRAN_DT;
		}

		public String getTaxAmount()
		{
			return mTAX_AMT;
		}

		public String getProcessDate()
		{
			return mPROCESS_DT;
		}

		public String getChallanNo()
		{
			return mCHALLAN_NO;
		}

		public String getMajorCode()
		{
			return mMAJOR_CODE;
		}

		public String getMinorCode()
		{
			return mMINOR_CODE;
		}

		public String getResponseRefNo()
		{
			return mRESP_REF_NO;
		}

		public String getResponseMessage()
		{
			return mRESPONSE_MSG;
		}

		public String getDownload()
		{
			return mDOWN_LOAD;
		}

		public String getVerify()
		{
			return mVERIFY;
		}

		public String getPanNo()
		{
			return mPAN_NO;
		}

		public String getFinYear()
		{
			return mFINYEAR;
		}

		public String getAssessYear()
		{
			return mASSESSYEAR;
		}

		public String getTaxMode()
		{
			return mTAXMODE;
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
	}


}
