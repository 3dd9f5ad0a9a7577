/*
 * Maps a JSON statement payload onto Java objects through Gson's @SerializedName bindings: the top
 * level holds a status code, an email-statement string and an array of responses, and each
 * response holds arrays of account headers and account transactions. Callers walk from
 * getResponses() to getAcctHdr() and getAcctTrn() on each element and read the string fields from
 * there. Every value is kept exactly as it arrives in the JSON except in two places: getStatus()
 * parses the status into an int, and the transaction amount and transaction balance go through
 * StringUtils.formatAmount each time they are read.
 */
package Model;

import com.google.gson.annotations.SerializedName;

import utility.StringUtils;

public class DetailedStatementWithHDRResModel extends BaseModel {

    /**
     * Raw value of the EMAIL_STMT key. Nothing here parses or checks it.
     */
    @SerializedName("EMAIL_STMT")
    private String mEmailStmt;
    /**
     * Kept as the JSON string. getStatus() converts it on every call, so a bad value shows up only
     * when that getter is used.
     */
    @SerializedName("STATUS")
    private String mStatus;
    /**
     * Each element pairs header records with transaction records. Stays null when the key is
     * missing from the JSON.
     */
    @SerializedName("RESPONSE")
    private Response[] mResponses;

    public final String getEmailStmt() {
        return mEmailStmt;
    }

    /**
     * Hands back the array field itself, not a copy, so changes made by a caller are seen by every
     * later caller.
     */
    public final Response[] getResponses() {
        return mResponses;
    }

    /**
     * Parses on each call with no caching. "1" gives 1. A missing STATUS (null), an empty string
     * or a value such as " 1" or "1.0" throws NumberFormatException.
     */
    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }

    /**
     * One block of the RESPONSE array. Both arrays are returned as held and are null when their
     * key is absent.
     */
    public static class Response {

        @SerializedName("ACCT_HDR")
        private AcctHDR[] mAcctHdr;
        @SerializedName("ACCT_TRN")
        private AcctTrn[] mAcctTrn;

        public final AcctHDR[] getAcctHdr() {
            return mAcctHdr;
        }

        public final AcctTrn[] getAcctTrn() {
            return mAcctTrn;
        }

        /**
         * Header fields for one account. Every field is a plain string and each getter returns it
         * unchanged, including numeric-looking ones such as BALANCE, LIMIT_AMOUNT and INT_RATE.
         */
        public static class AcctHDR {

            @SerializedName("ACCT_NM")
            private String mAcctNm;
            @SerializedName("ACCT_NO")
            private String mAcctNo;
            @SerializedName("BALANCE")
            private String mBalance;
            @SerializedName("PAN_NO")
            private String mPanNo;
            @SerializedName("TYPE_NM")
            private String mTypeNm;
            @SerializedName("JOINT_NM")
            private String mJointNm;

            @SerializedName("CUSTOMER_ID")
            private String mCustomerID;

            @SerializedName("BR_MICR")
            private String mBranchMicr;
            @SerializedName("BR_PHONE")
            private String mBranchPh;

            @SerializedName("BR_IFSC")
            private String mBranchIfsc;
            @SerializedName("OP_DATE")
            private String mOpDt;

            @SerializedName("MAIL_ID")
            private String mMailId;
            @SerializedName("LIMIT_AMOUNT")
            private String mLimitAmt;

            @SerializedName("BR_MAIL_ID")
            private String mBranchEmailId;
            @SerializedName("BRANCH_CODE")
            private String mBranchCd;

            @SerializedName("BRANCH_NM")
            private String mBranchNm;
            @SerializedName("ADDRESS")
            private String mAddress;

            @SerializedName("BR_ADD")
            private String mBranchAdd;
            @SerializedName("PRINT_DT")
            private String mPrintDt;

            @SerializedName("DRAWING_POWER")
            private String mDrPower;
            @SerializedName("SYS_PARENT_TYPE")
            private String mSysParentType;

            @SerializedName("INT_RATE")
            private String mIntRate;

            public final String getAcctNm() {
                return mAcctNm;
            }

            public final String getAcctNo() {
                return mAcctNo;
            }

            /**
             * Returned raw, unlike AcctTrn.getBalance(), which formats its value. The same key
             * BALANCE therefore reaches callers in two different shapes.
             */
            public final String getBalance() {
                return mBalance;
            }

            public final String getPanNo() {
                return mPanNo;
            }

            public final String getTypeNm() {
                return mTypeNm;
            }

            public final String getJointNm() {
                return mJointNm;
            }

            public final String getCustomerId() {
                return mCustomerID;
            }

            public final String getBranchMicr() {
                return mBranchMicr;
            }

            public final String getBranchPh() {
                return mBranchPh;
            }

            public final String getBranchIfsc() {
                return mBranchIfsc;
            }

            public final String getOpDt() {
                return mOpDt;
            }

            public final String getMailId() {
                return mMailId;
            }

            public final String getLimitAmt() {
                return mLimitAmt;
            }

            public final String getBranchEmailId() {
                return mBranchEmailId;
            }

            public final String getBranchCd() {
                return mBranchCd;
            }

            public final String getBranchNm() {
                return mBranchNm;
            }

            public final String getAddress() {
                return mAddress;
            }

            public final String getBranchAdd() {
                return mBranchAdd;
            }

            public final String getPrintDt() {
                return mPrintDt;
            }

            public final String getDrPower() {
                return mDrPower;
            }

            public final String getSysParentType() {
                return mSysParentType;
            }

            public final String getIntRate() {
                return mIntRate;
            }
        }

        /**
         * One transaction line. The amount and balance pass through StringUtils.formatAmount when
         * read. The other fields come back exactly as parsed.
         */
        public static class AcctTrn {

            /**
             * Callers can reach this only through getBalance(), which returns the formatted form
             * and never the raw string.
             */
            @SerializedName("BALANCE")
            private String mBalance;
            @SerializedName("CD_DR_TYPE")
            private String mCdDrType;
            @SerializedName("CHEQUE_NO")
            private String mChequeNo;
            @SerializedName("NARRATION")
            private String mNarration;
            @SerializedName("TRN_AMOUNT")
            private String mTransactionAmount;
            @SerializedName("TRN_DATE")
            private String mTransactionDate;
            @SerializedName("TRAN_CD")
            private String mTrasnactionCode;
            @SerializedName("VALUE_DT")
            private String mValueDate;


            public final String getCdDrType() {
                return mCdDrType;
            }

            public final String getChequeNo() {
                return mChequeNo;
            }

            public final String getNarration() {
                return mNarration;
            }

            /**
             * Runs formatAmount again on every call instead of storing the result, so the raw
             * TRN_AMOUNT text is never exposed by this class.
             */
            public final String getTransactionAmount() {
                return StringUtils.formatAmount(mTransactionAmount);
            }

            public final String getTransactionDate() {
                return mTransactionDate;
            }

            public final String getTrasnactionCode() {
                return mTrasnactionCode;
            }

            public final String getBalance() {
                return StringUtils.formatAmount(mBalance);
            }

            public final String getValueDate() {
                return mValueDate;
            }
        }
    }
}
