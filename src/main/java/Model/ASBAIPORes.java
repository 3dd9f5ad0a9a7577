/*
 * Gson-mapped reply listing issues. Each Response row carries an issue symbol, start and end
 * dates, face value, a bid rate range, share limits and an array of AppliedDtl entries for
 * applications already made against it. All three levels implement Serializable, so they can go
 * through Java serialization. Every value, including numbers and dates, arrives as a string that
 * callers must parse themselves.
 */
package Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ASBAIPORes extends BaseModel implements Serializable {

    @SerializedName("RESPONSE")
    private Response[] mResponses;

    @SerializedName("STATUS")
    private String mStatus;

    /**
     * Throws NumberFormatException if STATUS is absent or not an integer string.
     */
    public int getStatusCode() {
        return Integer.parseInt(mStatus);
    }


    /**
     * Returns Gson's array directly; it is null when RESPONSE is missing, so guard before
     * iterating.
     */
    public Response[] getResponses() {
        return mResponses;
    }


    /**
     * Static nested, so it serializes without dragging along an outer reply instance.
     */
    public static class Response implements Serializable {

        @Expose
        @SerializedName("ISSUE_SYMBOL")
        private String issueSymbol;

        @Expose
        @SerializedName("START_DT")
        private String startDate;

        @Expose
        @SerializedName("END_DT")
        private String endDate;

        @Expose
        @SerializedName("FACE_VALUE")
        private String faceValue;

        @Expose
        @SerializedName("ISSUE_NAME")
        private String issueName;

        @Expose
        @SerializedName("NO_OF_SHARES")
        private String noOfShares;


        @Expose
        @SerializedName("MIN_BID_RATE")
        private String minBidRate;

        @Expose
        @SerializedName("MAX_BID_RATE")
        private String maxBidRate;

        @Expose
        @SerializedName("ISSUE_TYPE")
        private String issueType;


        @Expose
        @SerializedName("SHARES_IN_MULTIPLE")
        private String sharesInMultiple;

        @Expose
        @SerializedName("MIN_SHARES")
        private String minShares;


        @Expose
        @SerializedName("MAX_SHARES")
        private String maxShares;

        @Expose
        @SerializedName("APPLIED")
        private String applied;

        /**
         * Nested APPLIED_DTL array: null when the key is absent, empty when the server sends an
         * empty array.
         */
        @SerializedName("APPLIED_DTL")
        private AppliedDtl[] mAppliedDtl;

        /**
         * Returns the array itself, so a caller's changes show up in the row.
         */
        public AppliedDtl[] getAppliedDtls() {
            return mAppliedDtl;
        }

        public String getIssueSymbol() {
            return issueSymbol;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getFaceValue() {
            return faceValue;
        }

        public String getIssueName() {
            return issueName;
        }

        /**
         * Bid rates are strings; compare them only after parsing, since "95" sorts after "100" as
         * text.
         */
        public String getMinBidRate() {
            return minBidRate;
        }

        public String getMaxBidRate() {
            return maxBidRate;
        }

        public String getIssueType() {
            return issueType;
        }

        public String getSharesInMultiple() {
            return sharesInMultiple;
        }

        /**
         * Share limits are returned unparsed; e.g. "10" must be converted before it is compared
         * with a bid quantity.
         */
        public String getMinShare() {
            return minShares;
        }

        public String getMaxShare() {
            return maxShares;
        }

        /**
         * One application made against the row's issue: reference number, account name, blocked
         * amount, bid quantity and price, plus identity fields. It is static nested and
         * Serializable for the same reason as Response.
         */
        public static class AppliedDtl implements Serializable {
            @Expose
            @SerializedName("ACCOUNT_NO")
            private String ACCOUNT_NO;

            @Expose
            @SerializedName("APPLICANT_REF_NO")
            private String APPLICANT_REF_NO;

            @Expose
            @SerializedName("ACCT_NM")
            private String ACCT_NM;

            @Expose
            @SerializedName("BLOCKED_AMT")
            private String BLOCKED_AMT;

            @Expose
            @SerializedName("BID_QTY")
            private String BID_QTY;

            @Expose
            @SerializedName("BID_PRICE")
            private String BID_PRICE;

            @Expose
            @SerializedName("CLIENT_ID")
            private String CLIENT_ID;

            @Expose
            @SerializedName("CUT_OF_FLAG")
            private String CUT_OF_FLAG;

            @Expose
            @SerializedName("PAN_NO")
            private String PAN_NO;

            @Expose
            @SerializedName("DP_ID")
            private String DP_ID;

            @Expose
            @SerializedName("TRAN_DT")
            private String TRAN_DT;

            @Expose
            @SerializedName("ENROLLMENT_ID")
            private String ENROLLMENT_ID;

            public String getApplicantRefNo() {
                return APPLICANT_REF_NO;
            }

            public String getAcctName() {
                return ACCT_NM;
            }

            /**
             * The blocked amount stays a string; parse it before any arithmetic.
             */
            public String getBlockedAmt() {
                return BLOCKED_AMT;
            }

            public String getBidQty() {
                return BID_QTY;
            }

            public String getBidPrice() {
                return BID_PRICE;
            }

            public String getClientId() {
                return CLIENT_ID;
            }

            public String getPanNo() {
                return PAN_NO;
            }

            /**
             * The transaction date is kept as the server's string; no parsing or format check
             * happens here.
             */
            public String getTranDate() {
                return TRAN_DT;
            }

            public String getEnrollmentId() {
                return ENROLLMENT_ID;
            }
        }
    }

}
