/*
 * Parses a list of saved beneficiaries. STATUS is text turned into an int by getStatusCode.
 * RESPONSE is an array with one entry per beneficiary, holding IFSC code, name, contact number,
 * account number, first address line and transaction type, plus a limit and five per-channel
 * values. Those last six are marked @Nullable, so callers must handle absent keys. Every value
 * stays a String exactly as sent.
 */
package Model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class GetBeneficiariesResModel extends BaseModel {

    @SerializedName("RESPONSE")
    private GetBeneficiariesResModel.Response[] response;

    @SerializedName("STATUS")
    private String status;

    /**
     * Returns the array Gson built, in reply order, or null when RESPONSE is missing.
     */
    public GetBeneficiariesResModel.Response[] getResponse() {
        return response;
    }

    /**
     * Integer.parseInt throws NumberFormatException if STATUS is null or not a whole number.
     */
    public int getStatusCode() {
        return Integer.parseInt(this.status);
    }


    /**
     * Static nested, so Gson can instantiate entries without a surrounding object.
     */
    public static class Response {

        @SerializedName("TO_IFSCCODE")
        private String toIfscCode;

        @SerializedName("TO_ACCT_NM")
        private String toAccountName;

        @SerializedName("TO_CONTACT_NO")
        private String toContactNo;

        @SerializedName("TO_ACCT_NO")
        private String toAccountNo;

        @SerializedName("TO_ADD1")
        private String toAddressOne;

        @SerializedName("TRN_TYPE")
        private String transactionType;

        @SerializedName("LIMIT_AMT")
        @Nullable
        private String limit;

        /**
         * Each of the five channel fields mirrors one key of the same name and, like the limit,
         * may be null. A caller reading getIft, getNeft, getRtgs, getOwn or getImps checks for
         * null first.
         */
        @SerializedName("IFT")
        @Nullable
        private String ift;

        @SerializedName("NEFT")
        @Nullable
        private String neft;

        @SerializedName("RTGS")
        @Nullable
        private String rtgs;

        @SerializedName("OWN")
        @Nullable
        private String own;

        @SerializedName("IMPS")
        @Nullable
        private String imps;

        public String getIft() {
            return ift;
        }

        public String getImps() {
            return imps;
        }

        public String getNeft() {
            return neft;
        }

        public String getOwn() {
            return own;
        }

        public String getRtgs() {
            return rtgs;
        }

        /**
         * Returns the limit as text, never a number, so callers parse it and handle null.
         */
        public String getLimit() {
            return limit;
        }

        public String getToAccountName() {
            return toAccountName;
        }

        public String getToAccountNo() {
            return toAccountNo;
        }

        public String getToAddressOne() {
            return toAddressOne;
        }

        public String getToContactNo() {
            return toContactNo;
        }

        public String getToIfscCode() {
            return toIfscCode;
        }

        /**
         * Returns TRN_TYPE as received, without mapping it to any other value.
         */
        public String getTransactionType() {
            return transactionType;
        }
    }

}
