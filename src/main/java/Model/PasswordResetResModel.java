/*
 * Parses STATUS and a RESPONSE array whose records hold a request code, long-code numbers and SMS
 * text, a customer id, a mobile number and a numeric transaction code. Response implements
 * Serializable, so its records can be written with Java serialization.
 */
package Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PasswordResetResModel extends BaseModel {
    @SerializedName("RESPONSE")
    private Response[] mResponse;
    @SerializedName("STATUS")
    private String mStatus;

    public final Response[] getResponse() {
        return mResponse;
    }

    /**
     * Throws NumberFormatException on a null or non-numeric STATUS.
     */
    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }

    public static class Response implements Serializable {

        @SerializedName("REQUEST_CD")
        private String mRequestCode;
        @SerializedName("LONGCODE_NO")
        private String mLongCodeNo;
        @SerializedName("LONGCODE_NO_ALT")
        private String mLongCodeNoAlt;
        @SerializedName("LONGCODE_SMS")
        private String mLongCodeSMS;
        @SerializedName("CUSTOMER_ID")
        private String mCustomerId;
        @SerializedName("MOBILE_NO")
        private String mMobileNo;
        /**
         * REG_TRAN_CD is read as a boxed Long, so a missing key leaves it null, and a value
         * outside the long range fails during Gson parsing.
         */
        @SerializedName("REG_TRAN_CD")
        private Long mRegTranCd;

        public final String getCustomerId() {
            return mCustomerId;
        }

        public final String getRequestCode() {
            return mRequestCode;
        }

        public final String getLongCodeNo() {
            return mLongCodeNo;
        }
        public final String getLongCodeNoAlt() {
            return mLongCodeNoAlt;
        }
        public final String getLongCodeSms() {
            return mLongCodeSMS;
        }
        public final Long getRegTranCd() {
            return mRegTranCd;
        }

    }
}
