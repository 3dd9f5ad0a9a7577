/*
 * Holds the parsed reply of a loan repayment schedule call. Gson fills each field from the JSON
 * key named in its @SerializedName. The top level carries a STATUS string and a RESPONSE array
 * with one entry per loan account, and each entry nests a DETAIL array of installment rows. Every
 * value is kept as a String and returned unchanged, except the status, which is parsed to an int
 * on each call. A key missing from the JSON leaves its field null, and that includes the arrays.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class LoanSchedulerResModel extends BaseModel{

    @SerializedName("STATUS")
    private String mStatus;
    /**
     * Parses on every call. A null, empty or non-numeric STATUS such as "OK" throws
     * NumberFormatException, while "0" yields 0.
     */
    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }
    @SerializedName("RESPONSE")
    private Response[] mResponses;
    /**
     * Returns the array Gson built, not a copy, and null when RESPONSE was absent.
     */
    public final Response[] getResponses() {
        return mResponses;
    }
    public static class Response{
        @SerializedName("ACCT_NO")
        private String mAcctNo;
        @SerializedName("ACCT_NM")
        private String mAcctNm;
        @SerializedName("DISBURS_AMT")
        private String mDisbursAmount;
        @SerializedName("DISBURS_DT")
        private String mDisbursDt;
        @SerializedName("INST_NO")
        private String mInstNo;
        @SerializedName("INST_TYPE")
        private String mInstType;
        @SerializedName("INST_RS")
        private String mInstRs;
        @SerializedName("INT_RATE")
        private String mIntRate;
        public final String getAcctNo() {
            return mAcctNo;
        }
        public final String getAcctNm() {
            return mAcctNm;
        }
        public final String getDisbursAmount() {
            return mDisbursAmount;
        }
        public final String getDisbursDt() {
            return mDisbursDt;
        }
        public final String getInstNo() {
            return mInstNo;
        }

        public final String getInstRs() {
            return mInstRs;
        }
        public final String getInstType() {
            return mInstType;
        }

        public final String getIntRate() {
            return mIntRate;
        }

        /**
         * Installment rows for this account. INST_RS appears at both levels: the outer one on the
         * account entry and the inner one on each row.
         */
        @SerializedName("DETAIL")
        private Details[] details;
        public final Details[] getDetails() {
            return details;
        }
        /**
         * One installment row holding the INST_DT, INST_RS, BEGIN_AMT, END_AMT, PRINS_DMND and
         * INT_DMND values as raw strings, so any arithmetic needs the caller to parse them first.
         */
        public static class Details{

            @SerializedName("INST_DT")
            private String mInstDt;

            @SerializedName("INST_RS")
            private String mInstRs;

            @SerializedName("BEGIN_AMT")
            private String mBeginAmount;

            @SerializedName("END_AMT")
            private String mEndAmount;

            @SerializedName("PRINS_DMND")
            private String mPrinsDmnd;

            @SerializedName("INT_DMND")
            private String mIntDmnd;

            public final String getInstDt() {
                return mInstDt;
            }

            public final String getInstRs() {
                return mInstRs;
            }


            public final String getBeginAmount() {
                return mBeginAmount;
            }

            public final String getEndAmount() {
                return mEndAmount;
            }

            public final String getIntDmnd() {
                return mIntDmnd;
            }
            public final String getPrinsDmnd() {
                return mPrinsDmnd;
            }
        }
    }
}
