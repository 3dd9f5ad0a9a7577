/*
 * Gson parses the scheduled-transfer list reply into a STATUS string and a list of Response rows.
 * Each row describes one scheduled transfer: schedule and registration dates, registration and
 * reference numbers, amount, status, destination account details, remarks and a cancel flag. Every
 * row value stays a String, and only the top-level status is converted to a number. The transient
 * regDateValue is skipped by Gson, so it is null after parsing until something assigns it.
 */
package Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class ScheduleDetailsResModel extends BaseModel {

    @SerializedName("STATUS")
    private String mStatus;

    @SerializedName("RESPONSE")
    private ArrayList<Response> mResponses;

    /**
     * Returns a raw ArrayList, so elements come out as Object and must be cast to Response. The
     * list is null when the reply has no RESPONSE key, because Gson leaves unmatched fields at
     * their default.
     */
    public final ArrayList getResponseList() {
        return mResponses;
    }

    /**
     * Integer.parseInt throws NumberFormatException if STATUS is missing or not numeric.
     */
    public final int getStatusCode() {
        return Integer.parseInt(mStatus);
    }

    public static class Response {

        @SerializedName("SCHD_DATE")
        private String mScheduleDate;

        @SerializedName("ACCT_NO")
        private String mAccountNo;

        @SerializedName("REG_DT")
        private String mRegDate;

        /**
         * ScheduleTrnCancelReqModel sends a value under this same REG_NO key.
         */
        @SerializedName("REG_NO")
        private String mRegNo;

        @SerializedName("REF_NO")
        private String mRefNo;

        @SerializedName("AMOUNT")
        private String mAmount;

        @SerializedName("STATUS")
        private String mStatus;

        @SerializedName("EXC_REMARKS")
        private String mExcRemarks;

        @SerializedName("TO_IFSCCODE")
        private String mToIfscCode;

        @SerializedName("TO_ACCT_NO")
        private String mToAccountNo;

        @SerializedName("TO_ACCT_NM")
        private String mToAccountName;

        @SerializedName("TO_ADD1")
        private String mToAddress;

        @SerializedName("TO_CONTACT_NO")
        private String mToContactNo;

        @SerializedName("REMARKS")
        private String mRemarks;

        /**
         * Kept as raw text; getAllowCancel returns it unparsed, so callers compare the string
         * themselves.
         */
        @SerializedName("ALLOW_CANCEL")
        private String mAllowCancel;

        // REG_DT as a date, for sorting
        public transient Date regDateValue;

        public final String getScheduleDate() {
            return mScheduleDate;
        }

        public final String getAccountNo() {
            return mAccountNo;
        }

        public final String getRegDate() {
            return mRegDate;
        }

        public final String getRegNo() {
            return mRegNo;
        }

        public final String getRefNo() {
            return mRefNo;
        }

        public final String getAmount() {
            return mAmount;
        }

        public final String getStatus() {
            return mStatus;
        }

        public final String getExcRemarks() {
            return mExcRemarks;
        }

        public final String getToIfscCode() {
            return mToIfscCode;
        }

        public final String getToAccountNo() {
            return mToAccountNo;
        }

        public final String getToAccountName() {
            return mToAccountName;
        }

        public final String getToAddress() {
            return mToAddress;
        }

        public final String getToContactNo() {
            return mToContactNo;
        }

        public final String getRemarks() {
            return mRemarks;
        }

        public final String getAllowCancel() {
            return mAllowCancel;
        }
    }
}
