/*
 * Response body for the operative-accounts call: a status, a message, and an array of Response
 * entries, one per account. Each entry carries identity, balance and per-channel flags and limits.
 * Gson fills the private fields from the JSON keys beside them, and callers read them through
 * final getters, since no setters exist. The status arrives as a string and is parsed to an int on
 * each getStatus call.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class OperativeAccountResModel extends BaseModel {

    /**
     * Kept as the raw JSON string; getStatus converts it.
     */
    @SerializedName("STATUS")
    private String mStatus;
    @SerializedName("MESSAGE")
    private String mMessage;
    /**
     * Null when RESPONSE is absent from the JSON, so callers must check it before iterating.
     */
    @SerializedName("RESPONSE")
    private Response[] mResponse;

    /**
     * Parses on every call, so "0" gives 0. A null or non-numeric status throws
     * NumberFormatException.
     */
    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }

    public final String getMessage() {
        return mMessage;
    }

    /**
     * Returns the stored array itself, so changes to its elements are seen by every holder of this
     * model.
     */
    public final Response[] getResponses() {
        return mResponse;
    }

    /**
     * Static nested, so it can be created without an outer instance. Every value in it is a
     * string, including amounts and flags.
     */
    public static class Response {
        @SerializedName("CUSTOMER_ID")
        private String mCustomerId;
        @SerializedName("ACCT_NO")
        private String mAcctNo;
        @SerializedName("ACCT_NM")
        private String mAcctNm;
        @SerializedName("BRANCH_CD")
        private String mBranchCd;
        @SerializedName("BRANCH_NM")
        private String mBranchNm;
        @SerializedName("ACCT_TYPE")
        private String mAcctType;
        @SerializedName("ACCT_TYPE_NM")
        private String mAcctTypeNm;
        @SerializedName("PARENT_TYPE")
        private String mParentType;
        @SerializedName("SYS_TYPE_CD")
        private String mSysTypeCd;
        @SerializedName("ACCT_CD")
        private String mAcctCd;
        @SerializedName("OP_DATE")
        private String mOpDate;
        /**
         * The key is spelled LEAN_AMOUNT. Like the other amounts, it must be parsed before any
         * arithmetic.
         */
        @SerializedName("LEAN_AMOUNT")
        private String mLeanAmount;
        @SerializedName("UNCLEAR_BALANCE")
        private String mUnclearBalance;
        @SerializedName("OPENING_BALANCE")
        private String mOpeningBalance;
        @SerializedName("BALANCE")
        private String mBalance;
        /**
         * The credit or debit type reported alongside BALANCE.
         */
        @SerializedName("CR_DR_TYPE")
        private String mCrDrType;
        @SerializedName("LIMIT_AMOUNT")
        private String mLimitAmount;
        @SerializedName("DRAWING_POWER")
        private String mDrawingPower;
        @SerializedName("SWEEPIN_BAL")
        private String mSweepinBal;
        @SerializedName("CHEQUEBOOK_REQUEST")
        private String mChequebookRequest;
        /**
         * Each payment channel comes as a flag followed by its limit, in this order: RTGS, NEFT,
         * IFT, OWN, IMPS and BBPS.
         */
        @SerializedName("RTGS")
        private String mRtgs;
        @SerializedName("RTGS_LIMIT")
        private String mRtgsLimit;
        @SerializedName("NEFT")
        private String mNeft;
        @SerializedName("NEFT_LIMIT")
        private String mNeftLimit;
        @SerializedName("IFT")
        private String mIft;
        @SerializedName("IFT_LIMIT")
        private String mIftLimit;
        @SerializedName("OWN")
        private String mOwn;
        @SerializedName("OWN_LIMIT")
        private String mOwnLimit;
        @SerializedName("IMPS")
        private String mImps;
        @SerializedName("IMPS_LIMIT")
        private String mImpsLimit;
        @SerializedName("BBPS")
        private String mBbps;
        @SerializedName("BBPS_LIMIT")
        private String mBbpsLimit;
        /**
         * The account's MMID, kept as text.
         */
        @SerializedName("MMID")
        private String mMmid;
        @SerializedName("ATM_STATUS")
        private String mAtmStatus;
        @SerializedName("ALLOW_CR")
        private String mAllowCr;
        @SerializedName("TIME_STMP")
        private String mTimeStmp;
        @SerializedName("WITHDRAWAL_BAL")
        private String mWithdrawalBal;
        @SerializedName("ASBA")
        private String mAsba;

        /**
         * Takes all 38 values in field order. Gson sets the fields directly rather than through
         * this constructor, so it serves only to build entries in code.
         */
        public Response(String customerId, String acctNo, String acctNm, String branchCd, String branchNm, String acctType, String acctTypeNm, String parentType, String sysTypeCd, String acctCd, String opDate, String leanAmount, String unclearBalance, String openingBalance, String balance, String crDrType, String limitAmount, String drawingPower, String sweepinBal, String chequebookRequest, String rtgs, String rtgsLimit, String neft, String neftLimit, String ift, String iftLimit, String own, String ownLimit, String imps, String impsLimit, String bbps, String bbpsLimit, String mmid, String atmStatus, String allowCr, String timeStmp, String withdrawalBal, String asba) {
            mCustomerId = customerId;
            mAcctNo = acctNo;
            mAcctNm = acctNm;
            mBranchCd = branchCd;
            mBranchNm = branchNm;
            mAcctType = acctType;
            mAcctTypeNm = acctTypeNm;
            mParentType = parentType;
            mSysTypeCd = sysTypeCd;
            mAcctCd = acctCd;
            mOpDate = opDate;
            mLeanAmount = leanAmount;
            mUnclearBalance = unclearBalance;
            mOpeningBalance = openingBalance;
            mBalance = balance;
            mCrDrType = crDrType;
            mLimitAmount = limitAmount;
            mDrawingPower = drawingPower;
            mSweepinBal = sweepinBal;
            mChequebookRequest = chequebookRequest;
            mRtgs = rtgs;
            mRtgsLimit = rtgsLimit;
            mNeft = neft;
            mNeftLimit = neftLimit;
            mIft = ift;
            mIftLimit = iftLimit;
            mOwn = own;
            mOwnLimit = ownLimit;
            mImps = imps;
            mImpsLimit = impsLimit;
            mBbps = bbps;
            mBbpsLimit = bbpsLimit;
            mMmid = mmid;
            mAtmStatus = atmStatus;
            mAllowCr = allowCr;
            mTimeStmp = timeStmp;
            mWithdrawalBal = withdrawalBal;
            mAsba = asba;
        }

        /**
         * These getters return the stored strings exactly as received; none of them trims, parses
         * or supplies a default.
         */
        public final String getCustomerId() {
            return mCustomerId;
        }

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

        public final String getAcctType() {
            return mAcctType;
        }

        public final String getAcctTypeNm() {
            return mAcctTypeNm;
        }

        public final String getParentType() {
            return mParentType;
        }

        public final String getSysTypeCd() {
            return mSysTypeCd;
        }

        public final String getAcctCd() {
            return mAcctCd;
        }

        public final String getOpDate() {
            return mOpDate;
        }

        public final String getLeanAmount() {
            return mLeanAmount;
        }

        public final String getUnclearBalance() {
            return mUnclearBalance;
        }

        public final String getOpeningBalance() {
            return mOpeningBalance;
        }

        /**
         * The balance as sent, for example "1500.00"; convert it before comparing or summing.
         */
        public final String getBalance() {
            return mBalance;
        }

        public final String getCrDrType() {
            return mCrDrType;
        }

        public final String getLimitAmount() {
            return mLimitAmount;
        }

        public final String getDrawingPower() {
            return mDrawingPower;
        }

        public final String getSweepinBal() {
            return mSweepinBal;
        }

        public final String getChequebookRequest() {
            return mChequebookRequest;
        }

        /**
         * The flag for the RTGS channel; getRtgsLimit supplies its limit.
         */
        public final String getRtgs() {
            return mRtgs;
        }

        public final String getRtgsLimit() {
            return mRtgsLimit;
        }

        public final String getNeft() {
            return mNeft;
        }

        public final String getNeftLimit() {
            return mNeftLimit;
        }

        public final String getIft() {
            return mIft;
        }

        public final String getIftLimit() {
            return mIftLimit;
        }

        public final String getOwn() {
            return mOwn;
        }

        public final String getOwnLimit() {
            return mOwnLimit;
        }

        public final String getImps() {
            return mImps;
        }

        public final String getImpsLimit() {
            return mImpsLimit;
        }

        public final String getBbps() {
            return mBbps;
        }

        public final String getBbpsLimit() {
            return mBbpsLimit;
        }

        public final String getMmid() {
            return mMmid;
        }

        /**
         * The ATM status string, returned unchanged.
         */
        public final String getAtmStatus() {
            return mAtmStatus;
        }

        public final String getAllowCr() {
            return mAllowCr;
        }

        /**
         * The timestamp string exactly as received; nothing here parses it into a date.
         */
        public final String getTimeStmp() {
            return mTimeStmp;
        }

        public final String getWithdrawalBal() {
            return mWithdrawalBal;
        }

        /**
         * Returns the ASBA value unchanged, which is null when the key was absent.
         */
        public final String getAsba() {
            return mAsba;
        }
    }
}
