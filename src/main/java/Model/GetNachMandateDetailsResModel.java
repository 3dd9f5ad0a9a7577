/*
 * Maps a mandate-details JSON reply onto a STATUS string and an array of Response records, with
 * Gson matching each field to its serialized key. A record carries the mandate's identifiers,
 * type, category, status, amount and amount type, frequency, first and final collection dates,
 * debtor and creditor account data, the ordering bank and IFSC, reject and stop reasons, and an
 * IMG string. Callers can check getStatusCode before reading getResponses, which returns the array
 * Gson created, or null if RESPONSE was missing.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class GetNachMandateDetailsResModel extends BaseModel
{
	@SerializedName("STATUS")
	private String mStatus;

	/**
	 * Gson fills this with one Response for each JSON array element, and an empty JSON array
	 * yields a zero-length array rather than null.
	 */
	@SerializedName("RESPONSE")
	private Response[] mResponse;


	public Response[] getResponses()
	{
		return mResponse;
	}

	/**
	 * Parses on each call, so a STATUS of "1" yields 1, while a null or non-numeric STATUS throws
	 * NumberFormatException.
	 */
	public int getStatusCode()
	{
		return Integer.parseInt(mStatus);
	}


	/**
	 * Holds one mandate entry as plain strings. Gson fills these fields by reflection, and a key
	 * missing from the JSON leaves its field null, so each getter below can return null.
	 */
	public static class Response
	{
		/**
		 * The binding comes from the key UMNR_NO and not from the field name, so getUmrnNo returns
		 * whatever the service sends under that key.
		 */
		@SerializedName("UMNR_NO")
		private String mUMRNNo;

		@SerializedName("CORPORATE_REG_ID")
		private String mcrpId;

		@SerializedName("DEACTIVE_DT")
		private String mmmd_deact_date;

		@SerializedName("CREATE_DTTM")
		private String mCreate_date;

		@SerializedName("TRN_SEQ")
		private String mTrn_Seq;

		@SerializedName("MNDT_TYPE")
		private String mMandate_type;

		/**
		 * The amount is kept as text; pair it with AMOUNT_TYPE from getDebAmountType when reading
		 * it, and parse it yourself before doing any arithmetic.
		 */
		@SerializedName("AMOUNT")
		private String mDeb_amt;

		@SerializedName("FRQCY")
		private String mFREQ;

		@SerializedName("FRST_COLLTN_DT")
		private String mFST_COLL_DT;

		@SerializedName("DR_ACCT_NO")
		private String mdeb_act_no;

		@SerializedName("DR_NM")
		private String mdeb_act_nm;

		@SerializedName("DR_MOBNO")
		private String mmms_deb_mob_no;

		@SerializedName("DR_SCHEME")
		private String mmmd_deb_act_sch;

		@SerializedName("ORD_BANK_NM")
		private String mmms_ord_bank_nm;

		@SerializedName("ORD_BANK_IFSC")
		private String mmms_ord_ifsc;

		@SerializedName("TRN_TYPE")
		private String mMstrntype;

		@SerializedName("MNDT_STATUS")
		private String mMMS_Status;

		@SerializedName("CR_ACCT_NO")
		private String mCRD_act_no;

		@SerializedName("CR_NM")
		private String mCRD_act_nm;

		@SerializedName("REJECT_REASON_CD")
		private String mmms_rej_reason;

		@SerializedName("STOP_REASON")
		private String mmms_stp_reason;

		@SerializedName("MNDT_CATEGORY")
		private String mMNDT_CATEG;

		@SerializedName("AMOUNT_TYPE")
		private String mDeb_amt_type;

		@SerializedName("FNL_COLLTN_DT")
		private String mFNL_COLL_DT;

		/**
		 * Stored as whatever string arrives under IMG, since nothing in this class decodes or
		 * checks it.
		 */
		@SerializedName("IMG")
		private String mImg;

		public String getCrdActName()
		{
			return mCRD_act_nm;
		}

		public String getCrdActNo()
		{
			return mCRD_act_no;
		}

		public String getCreateDate()
		{
			return mCreate_date;
		}

		public String getDebAmount()
		{
			return mDeb_amt;
		}

		public String getDebAmountType()
		{
			return mDeb_amt_type;
		}

		public String getFinalCollectionDate()
		{
			return mFNL_COLL_DT;
		}

		public String getFrequency()
		{
			return mFREQ;
		}

		public String getFirstCollectionDate()
		{
			return mFST_COLL_DT;
		}

		public String getImage()
		{
			return mImg;
		}

		public String getMandateStatus()
		{
			return mMMS_Status;
		}

		public String getMandateCategory()
		{
			return mMNDT_CATEG;
		}

		public String getMandateType()
		{
			return mMandate_type;
		}

		public String getOrdIfsc()
		{
			return mmms_ord_ifsc;
		}

		public String getStopReason()
		{
			return mmms_stp_reason;
		}

		public String getTrnSeq()
		{
			return mTrn_Seq;
		}

		public String getUmrnNo()
		{
			return mUMRNNo;
		}

		public String getCorporateRegId()
		{
			return mcrpId;
		}

		public String getDebActName()
		{
			return mdeb_act_nm;
		}

		public String getDebActNo()
		{
			return mdeb_act_no;
		}

		public String getDeactivateDate()
		{
			return mmmd_deact_date;
		}

		public String getDebActScheme()
		{
			return mmmd_deb_act_sch;
		}

		public String getDebMobileNo()
		{
			return mmms_deb_mob_no;
		}

		public String getOrdBankName()
		{
			return mmms_ord_bank_nm;
		}

		public String getRejectReason()
		{
			return mmms_rej_reason;
		}

		public String getTrnType()
		{
			return mMstrntype;
		}
	}
}
