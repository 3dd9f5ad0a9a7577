/*
 * Maps a JSON payload into a status string and an array of responses, each a flat set of string
 * fields with one getter per field. getDetails() is the accessor for the RESPONSE array, and
 * getStatus() parses the status into an int on demand. No field is converted, formatted or
 * checked.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class FDAdviceResModel extends BaseModel {


    /**
     * Filled from the RESPONSE key and returned by getDetails(). Null if the key is missing.
     */
    @SerializedName("RESPONSE")
    private Response[] responses;
    @SerializedName("STATUS")
    private String mStatus;


    /**
     * The name differs from the key it exposes: this returns the RESPONSE array, the same stored
     * reference rather than a copy.
     */
    public final Response[] getDetails() {
        return responses;
    }

    /**
     * Integer.parseInt runs on every call. A missing STATUS or a value like "1.0" throws
     * NumberFormatException.
     */
    public final int getStatus() {

        return Integer.parseInt(mStatus);
    }

    /**
     * One record in the RESPONSE array. Every field is a string taken straight from its JSON key.
     */
    public static class Response {
        @SerializedName("AC_OPEN_DT")
        private String mAcOpenDate;
        @SerializedName("ACCT_NO")
        private String mAccountNo;
        @SerializedName("ADDRESS")
        private String mAddress;
        @SerializedName("AREA")
        private String mArea;
        @SerializedName("ASON_DT")
        private String mAsonDate;
        @SerializedName("BIRTH_DT")
        private String mBirthDate;
        @SerializedName("CATEGORY")
        private String mCategory;
        @SerializedName("CITY")
        private String mCity;
        @SerializedName("CUSTOMER_ID")
        private String mCustomerId;
        /**
         * Returned unformatted, unlike the statement model, where transaction amounts go through
         * StringUtils.formatAmount.
         */
        @SerializedName("DEPOSIT_AMT")
        private String mDepositAmount;
        @SerializedName("DEPOSITOR_NM")
        private String mDepositrName;
        @SerializedName("DUE_DT")
        private String mDueDate;
        @SerializedName("FD_NO")
        private String mFdNo;
        @SerializedName("GENDER")
        private String mGender;
        /**
         * The JSON key INT_RATE lands in mInstRate and is read through getInstRate().
         */
        @SerializedName("INT_RATE")
        private String mInstRate;
        @SerializedName("MAJOR_MINOR")
        private String mMajorMinor;
        @SerializedName("OCCUPATION")
        private String mOccupation;
        @SerializedName("PERIOD")
        private String mPeriod;
        @SerializedName("PINCODE")
        private String mPinCode;
        @SerializedName("REMARKS")
        private String mRemarks;
        @SerializedName("RS_WORD")
        private String mRsWord;
        @SerializedName("STANDING_INST")
        private String mStandingInst;
        @SerializedName("TERM")
        private String mTerm;

        public final String getAcOpenDate() {
            return mAcOpenDate;
        }

        public final String getAccountNo() {
            return mAccountNo;
        }

        public final String getAddress() {
            return mAddress;
        }

        public final String getArea() {
            return mArea;
        }

        public final String getAsonDate() {
            return mAsonDate;
        }

        public final String getBirthDate() {
            return mBirthDate;
        }

        public final String getCategory() {
            return mCategory;
        }

        public final String getCity() {
            return mCity;
        }

        public final String getDepositAmount() {
            return mDepositAmount;
        }

        public final String getDepositrName() {
            return mDepositrName;
        }

        public final String getDueDate() {
            return mDueDate;
        }

        public final String getFdNo() {
            return mFdNo;
        }

        public final String getGender() {
            return mGender;
        }

        public final String getInstRate() {
            return mInstRate;
        }

        public final String getMajorMinor() {
            return mMajorMinor;
        }

        public final String getOccupation() {
            return mOccupation;
        }

        public final String getPeriod() {
            return mPeriod;
        }

        public final String getPinCode() {
            return mPinCode;
        }

        public final String getRemarks() {
            return mRemarks;
        }

        public final String getStandingInst() {
            return mStandingInst;
        }

        public final String getTerm() {
            return mTerm;
        }
    }
}
