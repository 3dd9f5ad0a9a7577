/*
 * Parses STATUS plus a RESPONSE array of transaction records. Each record carries a response code
 * and description, reference numbers, source and destination account numbers and names, the
 * destination IFSC, remarks, a date, a type and an amount, all as strings. Getters return the
 * fields as parsed; RESP_CD and RESP_TRN_REF have no getter.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class P2AFundTransferVerifyResModel extends BaseModel {
    @SerializedName("RESPONSE")
    private Response[] mResponse;
    @SerializedName("STATUS")
    private String mStatus;

    public final Response[] getResponse() {
        return mResponse;
    }

    /**
     * Parses STATUS on each call and throws NumberFormatException if it is null or not an integer.
     */
    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }

    public static class Response {

        @SerializedName("RESP_DESC")
        private String mRespDesc;
        @SerializedName("RESP_CD")
        private String mRespCode;
        @SerializedName("REF_NO")
        private String mRefNo;
        @SerializedName("FROM_ACCT_NO")
        private String mFromAcctNo;
        @SerializedName("FROM_ACCT_NM")
        private String mFromAcctNM;
        @SerializedName("TO_ACCT_NM")
        private String mtoAcctNM;
        @SerializedName("TO_ACCT_NO")
        private String mToAcctNo;
        @SerializedName("TO_IFSCODE")
        private String mToIFSC;
        @SerializedName("REMARKS")
        private String mRemarks;
        @SerializedName("RESP_TRN_REF")
        private String mRespTrnRef;
        /**
         * The date stays a string in whatever format the server sends; nothing here parses it.
         */
        @SerializedName("TRN_DATE")
        private String mTrnDt;
        @SerializedName("TRN_TYPE")
        private String mTrnType;
        /**
         * The amount is also text, so any arithmetic on it needs the caller to parse it first.
         */
        @SerializedName("TRN_AMT")
        private String mTrnAmt;

        public final String getToAcctNm() {
            return mtoAcctNM;
        }

        public final String getFromAcctNm() {
            return mFromAcctNM;
        }

        public final String getFromAcctNo() {
            return mFromAcctNo;
        }

        public final String getRefNo() {
            return mRefNo;
        }

        public final String getRemarks() {
            return mRemarks;
        }

        public final String getRespDesc() {
            return mRespDesc;
        }

        public final String getToAcctNo() {
            return mToAcctNo;
        }

        public final  String getToIfsc() {
            return mToIFSC;
        }

        public final String getTrnAmt() {
            return mTrnAmt;
        }

        public final String getTrnDt() {
            return mTrnDt;
        }

        public final String getTrnType() {
            return mTrnType;
        }
    }
}
