/*
 * Parses a STATUS string and a RESPONSE array in which each record gives limits and text for one
 * deposit type: a term range, an amount range, a flexi flag, a required account type, a period and
 * a description. getStatus converts STATUS to an int, and the record getters return fields as
 * parsed.
 */
package Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NatureDepositRes extends BaseModel {


    @SerializedName("RESPONSE")
    private Response[] mResponses;
    @SerializedName("STATUS")
    private String mStatus;
    public final Response[] getResponses() {
        return mResponses;
    }
    /**
     * Throws NumberFormatException for a null or non-numeric STATUS.
     */
    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }

    public static class Response {

        /**
         * The numeric limits are boxed Integer, so a key missing from the JSON leaves them null,
         * and unboxing one into an int then throws NullPointerException.
         */
        @Expose
        @SerializedName("MAX_TERM")
        private  Integer maxTerm;
        @Expose
        @SerializedName("MIN_AMT")
        private  Integer minAmount;
        @Expose
        @SerializedName("FLEXI_DEPOSIT")
        private  String flexiDeposit;
        @Expose
        @SerializedName("MAX_AMT")
        private  Integer maxAmount;
        @Expose
        @SerializedName("REQ_ACCT_TYPE")
        private  String reqAcctType;
        @Expose
        @SerializedName("MIN_TERM")
        private  Integer minTerm;
        @Expose
        @SerializedName("PERIOD")
        private  String period;
        @Expose
        @SerializedName("DESCRIPTION")
        private String description;

        public final String getDescription() {
            return description;
        }
        public final String getFlexiDeposit() {
            return flexiDeposit;
        }

        public final Integer getMaxTerm() {
            return maxTerm;
        }

        public final Integer getMinTerm() {
            return minTerm;
        }

        public final String getPeriod() {
            return period;
        }
        public final String getReqAcctType() {
            return reqAcctType;
        }
    }
}
