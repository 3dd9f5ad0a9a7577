/*
 * Parsed mini-statement reply that pairs account header data with its transactions. The top level
 * holds STATUS and a RESPONSE array. Each Response entry nests an ACCT_HDR array of account and
 * branch details and an ACCT_TRN array of transaction rows. Gson fills every field from the keys
 * in @SerializedName. Header getters and most transaction getters return the raw strings. The
 * exception is the transaction amount and running balance, which pass through
 * StringUtils.formatAmount on every call, so those two can read differently from the stored text.
 */
package Model;

import com.google.gson.annotations.SerializedName;

import utility.StringUtils;

public class MiniStatementWithHdrResModel extends BaseModel{

    @SerializedName("STATUS")
    private String mStatus;
    public final int getStatus() {
        // Throws NumberFormatException for a null or non-numeric STATUS; "0" gives 0.
        return Integer.parseInt(mStatus);
    }

    @SerializedName("RESPONSE")
    private Response[] mResponses;
    public final Response[] getResponses() {
        // Returns Gson's array directly, or null if RESPONSE was absent.
        return mResponses;
    }

    public static class Response{

        /**
         * Both this header array and mAcctTrn sit in the same Response entry. Either one is null
         * if its key is missing from the JSON.
         */
        @SerializedName("ACCT_HDR")
        private AcctHDR[] mAcctHdr;
        public final AcctHDR[] getAcctHdr() {
            return mAcctHdr;
        }

        /**
         * One account header holding the holder, account and customer identifiers, and the opening
         * and print dates. It also carries contact data, balance, rate, limit, drawing power and
         * PAN_NO, plus the branch phone, IFSC, MICR, address and mail id, each as a raw string.
         */
        public static class AcctHDR{

            @SerializedName("ACCT_NM")
            private String mAcctNm;
            @SerializedName("ACCT_NO")
            private String mAcctNo;
            @SerializedName("BRANCH_CODE")
            private String mBranchCd;
            @SerializedName("BRANCH_NM")
            private String mBranchNm;
            @SerializedName("CUSTOMER_ID")
            private String mCustomerID;
            @SerializedName("TYPE_NM")
            private String mTypeNm;
            @SerializedName("OP_DATE")
            private String mOpDt;
            @SerializedName("PRINT_DT")
            private String mPrintDt;
            @SerializedName("ADDRESS")
            private String mAddress;
            @SerializedName("MAIL_ID")
            private String mMailId;
            @SerializedName("SYS_PARENT_TYPE")
            private String mSysParentType;
            @SerializedName("JOINT_NM")
            private String mJointNm;
            /**
             * This BALANCE is returned as received, unlike AcctTrn.getBalance, which formats its
             * value.
             */
            @SerializedName("BALANCE")
            private String mBalance;
            @SerializedName("INT_RATE")
            private String mIntRate;
            @SerializedName("LIMIT_AMOUNT")
            private String mLimitAmt;
            @SerializedName("DRAWING_POWER")
            private String mDrPower;
            @SerializedName("PAN_NO")
            private String mPanNo;

            @SerializedName("BR_PHONE")
            private String mBranchPh;
            @SerializedName("BR_IFSC")
            private String mBranchIfsc;
            @SerializedName("BR_MICR")
            private String mBranchMicr;
            @SerializedName("BR_ADD")
            private String mBranchAdd;
            @SerializedName("BR_MAIL_ID")
            private String mBranchEmailId;

            public final String getAcctNo() {
                return mAcctNo;
            }

            public final String getAcctNm() {
                return mAcctNm;
            }

            public final String getBranchCd() {
                return mBranchCd;
            }

            public final String getBranchNm() {
                return mBranchNm;
            }

            public final String getCustomerID() {
                return mCustomerID;
            }
            public final String getTypeNm() {
                return mTypeNm;
            }

            public final String getOpDt() {
                return mOpDt;
            }

            public final String getPrintDt() {
                return mPrintDt;
            }

            public final String getAddress() {
                return mAddress;
            }

            public final String getMailId() {
                return mMailId;
            }
            public final String getSysParentType() {
                return mSysParentType;
            }
            public final String getJointNm() {
                return mJointNm;
            }

            /**
             * Unformatted, so a display next to transaction balances may show a different number
             * style.
             */
            public final String getBalance() {
                return mBalance;
            }
            public final String getIntRate() {
                return mIntRate;
            }
            public final String getLimitAmt() {
                return mLimitAmt;
            }
            public final String getDrPower() {
                return mDrPower;
            }

            public final String getPanNo() {
                return mPanNo;
            }

            public final String getBranchPh() {
                return mBranchPh;
            }
            public final String getBranchIfsc() {
                return mBranchIfsc;
            }
            public final String getBranchMicr() {
                return mBranchMicr;
            }
            public final String getBranchAdd() {
                return mBranchAdd;
            }
            public final String getBranchEmailId() {
                return mBranchEmailId;
            }

        }
        @SerializedName("ACCT_TRN")
        private AcctTrn[] mAcctTrn;
        public final AcctTrn[] getAcctTrn() {
            return mAcctTrn;
        }
        /**
         * One transaction row, read with the same keys as MiniStatementResModel.Response.
         */
        public static class AcctTrn{

            @SerializedName("TRAN_CD")
            private String mTrasnactionCode;

            @SerializedName("TRN_DATE")
            private String mTransactionDate;

            @SerializedName("VALUE_DT")
            private String mValueDate;

            @SerializedName("CD_DR_TYPE")
            private String mCdDrType;

            @SerializedName("BALANCE")
            private String mBalance;

            @SerializedName("CHEQUE_NO")
            private String mChequeNo;

            @SerializedName("NARRATION")
            private String mNarration;

            @SerializedName("TRN_AMOUNT")
            private String mTransactionAmount;

            public final String getCdDrType() {
                return mCdDrType;
            }

            public final String getChequeNo() {
                return mChequeNo;
            }

            public final String getNarration() {
                return mNarration;
            }

            public final String getTransactionDate() {
                return mTransactionDate;
            }

            /**
             * Returns mTrasnactionCode, which Gson fills from TRAN_CD.
             */
            public final String getTransactionCode() {
                return mTrasnactionCode;
            }

            /**
             * Formats on each call through StringUtils.formatAmount rather than once at parse
             * time, so the field keeps the raw TRN_AMOUNT text. What a null or non-numeric value
             * yields depends on that method.
             */
            public final String getTransactionAmount() {
                return StringUtils.formatAmount(mTransactionAmount);
            }

            /**
             * Applies the same per-call formatting to the running BALANCE; the header's BALANCE
             * getter does not format.
             */
            public final String getBalance() {
                return StringUtils.formatAmount(mBalance);
            }
            /**
             * The value date is returned raw, as is TRN_DATE through getTransactionDate.
             */
            public final String getValueDate() {
                return mValueDate;
            }
        }
    }
}
