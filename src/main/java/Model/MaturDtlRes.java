/*
 * Parsed maturity-detail reply. getStatus parses STATUS to an int on each call, and RESPONSE
 * becomes a list of entries holding interest rate, maturity amount and maturity date.
 */
package Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaturDtlRes extends BaseModel {
    @SerializedName("STATUS")
    @Expose
    private String statusCode;


    @SerializedName("RESPONSE")
    @Expose
    private List<MaturDtlRes.RESPONSE> responseList = null;

    public final int getStatus() {
        return Integer.parseInt(statusCode);
    }

    /**
     * Returns a raw List, so callers cast each element to MaturDtlRes.RESPONSE. It stays null when
     * RESPONSE is absent, because the initializer sets null.
     */
    public final List getResponseList() {
        return responseList;
    }

    public class RESPONSE {

        /**
         * The rate and amount are Double, so Gson reads JSON numbers directly and leaves null if a
         * key is missing; unboxing that null throws.
         */
        @SerializedName("INT_RATE")
        @Expose
        private Double interestRate;

        public final Double getInterestRate() {
            return interestRate;
        }

        @SerializedName("MATURITY_AMT")
        @Expose
        private Double maturityAmount;

        public final Double getMaturityAmount() {
            return maturityAmount;
        }

        @SerializedName("MATURITY_DT")
        @Expose
        private String maturityDate;

        public final String getMaturityDate() {
            return maturityDate;
        }
    }
}
