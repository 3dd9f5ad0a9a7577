/*
 * Parsed login reply, filled by Gson from JSON. It is marked Serializable together with its nested
 * Response and ALERT_LIST classes, so the whole object graph can go through Java serialization.
 * The top level holds STATUS, ACTIVITY_CD, MESSAGE and a RESPONSE array. Each Response entry
 * carries customer data, contact numbers, password-expiry alerts, popup and birthday messages, and
 * an ALERT_LIST array. Nearly all values stay raw Strings: STATUS and CUSTOMER_ID are parsed to
 * int on each getter call, and Gson binds REG_TRAN_CD straight to a Long.
 */
package Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResModel extends BaseModel implements Serializable{

    @SerializedName("STATUS")
    private String mStatus;
    /**
     * Throws NumberFormatException when STATUS is null or not a whole number; "1" gives 1.
     */
    public final int getStatusCode() {
        return Integer.parseInt(mStatus);
    }

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;
    public final String getActivityCode() {
        return mActivityCode;
    }

    @SerializedName("MESSAGE")
    private String mMessage;
    public final String getMessage() {
        return mMessage;
    }

    @SerializedName("RESPONSE")
    private Response[] mResponse;
    /**
     * Returns the array as Gson built it. It is null if RESPONSE was absent, so callers check
     * before indexing.
     */
    public final Response[] getResponse() {
        return mResponse;
    }

    public static class Response implements Serializable{

        /**
         * Element type of the ALERT_LIST array; each entry holds one ALERT_MSG string.
         */
        public static class ALERT_LIST implements Serializable
        {
            @SerializedName("ALERT_MSG")
            private String mListAlertMsg;
            public final String getListAlertMsg() {
                return mListAlertMsg;
            }
        }
        /**
         * Reads mCustomerId, which is declared further down. Null throws NumberFormatException. So
         * does a CUSTOMER_ID beyond int range such as "3000000000", or one with a fraction such as
         * "12.0".
         */
        public final int getCustomerId() {
            return Integer.parseInt(mCustomerId);
        }
        @SerializedName("CUSTOMER_NM")
        private String mCustomerName;
        public final String getCustomerName() {
            return mCustomerName;
        }

        @SerializedName("FEEDBACK")
        private String mFeedBack;
        public final String getFeedBack() {
            return mFeedBack;
        }

        @SerializedName("LONGCODE_NO")
        private String LONGCODE_NO;
        public final String getLongcodeNo() {
            return LONGCODE_NO;
        }

        @SerializedName("LONGCODE_NO_ALT")
        private String LONGCODE_NO_ALT;
        public final String getLongcodeNoAlt() {
            return LONGCODE_NO_ALT;
        }

        @SerializedName("LONGCODE_SMS")
        private String LONGCODE_SMS;
        public final String getLongcodeSms() {
            return LONGCODE_SMS;
        }

        /**
         * Typed as Long, so Gson reads the numeric JSON value directly and leaves null when the
         * key is missing. A caller unboxing that null to long would throw.
         */
        @SerializedName("REG_TRAN_CD")
        private Long REG_TRAN_CD;
        public final Long getRegTranCd() {
            return REG_TRAN_CD;
        }

        @SerializedName("LAST_LOGIN_DT")
        private String mLastLoginDate;
        public final String getLastLoginDate() {
            return mLastLoginDate;
        }

        @SerializedName("LOGIN_ACTIVITY_CD")
        private String mLoginActivityCd;
        public final String getLoginActivityCd() {
            return mLoginActivityCd;
        }

        /**
         * The LOGIN_PASS_EXP_ALERT, LOGIN_PASS_EXP_ALERT_MSG and LOGIN_PASS_EXP_DAY values are all
         * strings, so the caller parses any day count itself.
         */
        @SerializedName("LOGIN_PASS_EXP_ALERT")
        private String mLoginPassExpAlert;
        public final String getLoginPassExpAlert() {
            return mLoginPassExpAlert;
        }

        @SerializedName("LOGIN_PASS_EXP_ALERT_MSG")
        private String mLoginPassExpAlertMsg;
        public final String getLoginPassExpAlertMsg() {
            return mLoginPassExpAlertMsg;
        }

        @SerializedName("LOGIN_PASS_EXP_DAY")
        private String mLoginPassExpDay;
        public final String getLoginPassExpDay() {
            return mLoginPassExpDay;
        }

        @SerializedName("BIRTH_MSG")
        private String mbirthdayMsg;
        public final String getBirthdayMsg() {
            return mbirthdayMsg;
        }

        @SerializedName("MOBILE_NO")
        private String mMobileNum;
        public final String getMobileNum() {
            return mMobileNum;
        }

        @SerializedName("POPUP_MSG")
        private String mPopupMsg;
        public final String getPopupMsg() {
            return mPopupMsg;
        }

        @SerializedName("POPUP_TYPE")
        private String mPopupType;
        public final String getPopupType() {
            return mPopupType;
        }

        @SerializedName("CUSTOMER_ID")
        private String mCustomerId;

        @SerializedName("REQ_CD")
        private String mReqCd;
        public final String getReqCd() {
            return mReqCd;
        }

        /**
         * The TXN_PASS_EXP_ values follow the same pattern as the login-password ones, and are
         * likewise unparsed strings.
         */
        @SerializedName("TXN_PASS_EXP_ALERT")
        private String mTxnPassExpAlert;
        public final String getTxnPassExpAlert() {
            return mTxnPassExpAlert;
        }

        @SerializedName("TXN_PASS_EXP_ALERT_MSG")
        private String mTxnPassExpAlertMsg;
        public final String getTxnPassExpAlertMsg() {
            return mTxnPassExpAlertMsg;
        }

        @SerializedName("TXN_PASS_EXP_DAY")
        private String mTxnPassExpDay;
        public final String getTxnPassExpDay() {
            return mTxnPassExpDay;
        }

        @SerializedName("USER_ID")
        private String mUserId;
        public final String getUserId() {
            return mUserId;
        }

        @SerializedName("ALERT_MSG")
        private String mAlertMsg;

        /**
         * Returns the nested alert entries unchanged. The entry-level ALERT_MSG string is a
         * separate field from these.
         */
        public final ALERT_LIST[] getAlertList() {
            return mALERT_LIST;
        }
        @SerializedName("ALERT_LIST")
        private ALERT_LIST[] mALERT_LIST;


    }
}
