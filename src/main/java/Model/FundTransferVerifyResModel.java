/*
 * Parses the details returned when a transfer is verified. STATUS is text, converted to an int by
 * getStatusCode. RESPONSE is an array of entries whose fields are named exactly like their JSON
 * keys, while the getters expose them under camel-case names. Every value, including the amount
 * and date, stays a String as received.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class FundTransferVerifyResModel extends BaseModel {

    /**
     * Null when the reply has no RESPONSE key, so callers check before indexing.
     */
    @SerializedName("RESPONSE")
    private FundTransferVerifyResModel.Response[] response;

    @SerializedName("STATUS")
    private String status;

    public FundTransferVerifyResModel.Response[] getResponse() {
        return response;
    }

    /**
     * Re-parses STATUS on each call; null or text such as "ERR" throws NumberFormatException.
     */
    public int getStatusCode() {
        return Integer.parseInt(this.status);
    }


    /**
     * Static nested, so Gson can create each entry on its own. USER_ID and ACTIVITY_CD are filled
     * but have no getters.
     */
    public static class Response {

        @SerializedName("TO_IFSCODE")
        private String TO_IFSCODE;
        @SerializedName("FROM_ACCT_NO")
        private String FROM_ACCT_NO;

        @SerializedName("TO_ACCT_NM")
        private String TO_ACCT_NM;
        @SerializedName("TRN_DATE")
        private String TRN_DATE;

        @SerializedName("FROM_ACCT_NM")
        private String FROM_ACCT_NM;
        @SerializedName("REMARKS")
        private String REMARKS;

        @SerializedName("REF_NO")
        private String REF_NO;
        @SerializedName("TO_ACCT_NO")
        private String TO_ACCT_NO;

        @SerializedName("USER_ID")
        private String USER_ID;
        /**
         * The amount arrives as text and getTrnAmount returns it unchanged, so a caller needing a
         * number parses it.
         */
        @SerializedName("TRN_AMT")
        private String TRN_AMT;

        @SerializedName("ACTIVITY_CD")
        private String ACTIVITY_CD;
        @SerializedName("TRN_TYPE")
        private String TRN_TYPE;


        /**
         * The getter name differs from the key TO_IFSCODE only in case and underscores; the value
         * is returned as received, null if the key was absent.
         */
        public String getToIfscode() {
            return TO_IFSCODE;
        }

        public String getFromAcctNo() {
            return FROM_ACCT_NO;
        }

        public String getToAcctNm() {
            return TO_ACCT_NM;
        }

        public String getTrnDate() {
            return TRN_DATE;
        }

        public String getFromAcctNm() {
            return FROM_ACCT_NM;
        }

        public String getRemarks() {
            return REMARKS;
        }

        public String getRefNo() {
            return REF_NO;
        }

        public String getToAcctNo() {
            return TO_ACCT_NO;
        }

        /**
         * Returns the TRN_AMT text without any conversion.
         */
        public String getTrnAmount() {
            return TRN_AMT;
        }

        public String getTrnType() {
            return TRN_TYPE;
        }
    }

}
