/*
 * Holds a Gson-parsed reply about one tax payment, carried in a single RESPONSE object rather than
 * an array. It holds the challan number, bank reference, years, head codes, total, status text and
 * a FILE_DATA/FILE_NM pair. Callers check getStatusCode, then read getResponse. Every value stays
 * the raw string from the JSON, including the total amount and the processing date, so any number
 * or date handling is up to the caller.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class TaxPayChallanResModel extends BaseModel
{
    public static class Response{


        @SerializedName("ASSESS_YEAR")
        private String mASSESSYEAR;

        @SerializedName("BANK_REF_ID")
        private String mBANK_REF_ID;

        @SerializedName("CHALLAN_NO")
        private String mCHALLAN_NO;

        @SerializedName("FILE_DATA")
        private String mFILE_DATA;

        @SerializedName("FILE_NM")
        private String mFILE_NM;

        @SerializedName("FIN_YEAR")
        private String mFINYEAR;

        /**
         * The JSON keys MAJOR_HEAD and MINOR_HEAD fill fields named for codes. TaxPayReqModel
         * sends the same values under MAJOR_CODE and MINOR_CODE, so JSON cannot be passed between
         * the two classes unchanged.
         */
        @SerializedName("MAJOR_HEAD")
        private String mMAJOR_CODE;

        @SerializedName("MINOR_HEAD")
        private String mMINOR_CODE;

        @SerializedName("NATURE_PAYMENT")
        private String mNATURE_PAYMENT;

        @SerializedName("PAN_NO")
        private String mPAN_NO;

        @SerializedName("STATUS_MSG")
        private String mSTATUS_MSG;

        @SerializedName("TOTAL_AMT")
        private String mTOTAL_AMT;

        @SerializedName("TRAN_PROC_DATE")
        private String mTRAN_PROC_DATE;

        public final String getAssessYear(){
            return mASSESSYEAR;
        }

        public final String getBankRefId(){
            return mBANK_REF_ID;
        }

        public final String getChallanNo(){
            return mCHALLAN_NO;
        }

        public final String getFileData(){
            return mFILE_DATA;
        }

        public final String getFileName(){
            return mFILE_NM;
        }

        public final String getFinYear(){
            return mFINYEAR;
        }

        public final String getMajorCode(){
            return mMAJOR_CODE;
        }

        public final String getMinorCode(){
            return mMINOR_CODE;
        }

        public final String getNaturePayment(){
            return mNATURE_PAYMENT;
        }

        public final String getPanNo(){
            return mPAN_NO;
        }

        public final String getStatusMessage(){
            return mSTATUS_MSG;
        }

        public final String getTotalAmount(){
            return mTOTAL_AMT;
        }

        public final String getTranProcDate(){
            return mTRAN_PROC_DATE;
        }

    }

    @SerializedName("MESSAGE")
    private String mMessage;

    /**
     * Declared as a single object: if the server sends RESPONSE as an array, Gson fails the whole
     * parse.
     */
    @SerializedName("RESPONSE")
    private Response mResponse;

    @SerializedName("STATUS")
    private String mStatus;

    public final String getMessage() {
        return mMessage;
    }

    public final Response getResponse(){
        return mResponse;
    }

    /**
     * Throws NumberFormatException when STATUS is missing or is not an integer string.
     */
    public final int getStatusCode() {
        return Integer.parseInt(mStatus);
    }
}
