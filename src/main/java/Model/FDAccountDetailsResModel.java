/*
 * Maps a JSON payload of account details onto nested objects: a status string, an array of account
 * responses, and inside each response an array of FD_DTL detail records. Callers go from
 * getResponses() to getDetails() on each response. Every value except the status comes back as the
 * raw JSON string. All three classes implement Serializable, so the whole tree can go through Java
 * object serialization. This works because the arrays' element types are themselves Serializable.
 */
package Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable here covers only the fields declared in this class and its nested types. Each
 * nested type declares it too, because serialization fails on any referenced object that lacks it.
 */
public class FDAccountDetailsResModel extends BaseModel implements Serializable {
    /**
     * Held as text and turned into an int only when getStatus() is called.
     */
    @SerializedName("STATUS")
    private String mStatus;
    @SerializedName("RESPONSE")
    private Response[] responses;


    /**
     * Returns the stored array, not a copy. It is null when RESPONSE is absent.
     */
    public final Response[] getResponses() {
        return responses;
    }

    /**
     * Parses each time. "0" gives 0, while a null or non-integer STATUS throws
     * NumberFormatException.
     */
    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }

    /**
     * One account entry. Its header strings sit beside the FD_DTL array of detail records.
     */
    public static class Response  implements Serializable{
        @SerializedName("ACCT_NM")
        private String mAccountName;
        @SerializedName("ACCT_NO")
        private String mAccountNo;
        /**
         * Kept as the unformatted JSON string, with no numeric parsing or formatting applied.
         */
        @SerializedName("BALANCE")
        private String mBalance;
        @SerializedName("CATEG_NM")
        private String mCategoryName;
        @SerializedName("FIN_TDS")
        private String mFinTds;
        @SerializedName("PAN_NO")
        private String mPanNo;
        @SerializedName("TDS_LIABLE")
        private String mTdsLiable;
        /**
         * Nested detail records for this account. getDetails() returns this array as is, null when
         * FD_DTL is missing.
         */
        @SerializedName("FD_DTL")
        private FD_DETAILS[] details;


        public final FD_DETAILS[] getDetails() {

            return details;
        }

        public final String getAccountName() {
            return mAccountName;
        }

        public final String getAccountNo() {
            return mAccountNo;
        }

        public final String getBalance() {
            return mBalance;
        }

        public final String getCategoryName() {
            return mCategoryName;
        }

        public final String getFinTds() {
            return mFinTds;
        }

        public final String getPanNo() {
            return mPanNo;
        }

        public final String getTdsLiable() {
            return mTdsLiable;
        }

        /**
         * One detail record. All amounts, rates and dates stay strings, so callers that need
         * arithmetic or date handling must parse them themselves.
         */
        public static class FD_DETAILS implements Serializable{
            @SerializedName("ACCT_NO")
            private String mAccountNo;
            /**
             * Amount fields here (BAL_AMT, INT_AMT, MATURITY_AMT, PAYMENT_AMT, TOT_AMT and the TDS
             * amount) are returned unchanged.
             */
            @SerializedName("BAL_AMT")
            private String mBalanceAmount;
            @SerializedName("CR_ACCT_NO")
            private String mCrAccountNo;
            @SerializedName("DEPOSIT_DT")
            private String mDepositDate;
            @SerializedName("FD_NO")
            private String mFdNo;
            @SerializedName("FD_REMARK")
            private String mFdRemark;
            @SerializedName("INT_AMT")
            private String mIntAmount;
            @SerializedName("INT_PAYMENT_MODE")
            private String mIntPaymentMode;
            @SerializedName("INT_RATE")
            private String mIntRate;
            @SerializedName("ISSUE_DT")
            private String mIssueDate;
            /**
             * The Java name follows the JSON key LEAN_FLAG. The value is passed through without
             * interpretation.
             */
            @SerializedName("LEAN_FLAG")
            private String mLeanFlag;
            @SerializedName("MATURITY_AMT")
            private String mMaturityAmount;
            @SerializedName("MATURITY_DT")
            private String mMaturityDate;
            @SerializedName("PAID_DT")
            private String mPaidDate;
            @SerializedName("PAYMENT_AMT")
            private String mPaymentAmount;
            @SerializedName("PAYMENT_MODE")
            private String mPaymentMode;
            @SerializedName("PERIOD_CD")
            private String mPeriodCode;
            @SerializedName("PERIOD_NO")
            private String mPeriodNo;
            @SerializedName("REMARK")
            private String mRemark;
            @SerializedName("RENEW_REMARK")
            private String mRenewRemark;
            @SerializedName("TDS_RECO_INT_AMT")
            private String mTdsRecoIntAmount;
            @SerializedName("TERM_CD")
            private String mTermCode;
            @SerializedName("TOT_AMT")
            private String mTotAmount;

            public final String getAccountNo() {
                return mAccountNo;
            }

            public final String getBalanceAmount() {
                return mBalanceAmount;
            }

            public final String getCrAccountNo() {
                return mCrAccountNo;
            }

            public final String getDepositDate() {
                return mDepositDate;
            }

            public final String getFdNo() {
                return mFdNo;
            }

            public final String getFdRemark() {
                return mFdRemark;
            }

            public final String getIntAmount() {
                return mIntAmount;
            }

            public final String getIntPaymentMode() {
                return mIntPaymentMode;
            }

            public final String getIntRate() {
                return mIntRate;
            }

            public final String getIssueDate() {
                return mIssueDate;
            }

            public final String getLeanFlag() {
                return mLeanFlag;
            }

            public final String getMaturityAmount() {
                return mMaturityAmount;
            }

            public final String getMaturityDate() {
                return mMaturityDate;
            }

            public final String getPaidDate() {
                return mPaidDate;
            }

            public final String getPaymentAmount() {
                return mPaymentAmount;
            }

            public final String getPaymentMode() {
                return mPaymentMode;
            }

            public final String getPeriodCode() {
                return mPeriodCode;
            }

            public final String getPeriodNo() {
                return mPeriodNo;
            }

            public final String getRemark() {
                return mRemark;
            }

            public final String getRenewRemark() {
                return mRenewRemark;
            }

            public final String getTdsRecoIntAmount() {
                return mTdsRecoIntAmount;
            }

            public final String getTermCode() {
                return mTermCode;
            }

            public final String getTotAmount() {
                return mTotAmount;
            }
        }
    }
}
