/*
 * Maps a cheque status inquiry response: STATUS plus entries giving CHQ_STATUS, transaction date,
 * amount and remarks as strings.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ChequeStatusInqResModel extends BaseModel {

    @SerializedName("STATUS")
    private String mStatus;

    @SerializedName("RESPONSE")
    private Response[] mResponse;

    public final Response[] getResponse() {
        return mResponse;
    }

    /**
     * Converts STATUS on each call, so a null or non-numeric value throws NumberFormatException.
     */
    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }

    public static class Response {

        @SerializedName("CHQ_STATUS")
        private String mChequeStatus;

        @SerializedName("TRN_DATE")
        private String mTransactionDate;

        /**
         * AMOUNT stays a String, so callers parse or format it; nothing here checks that it is
         * numeric.
         */
        @SerializedName("AMOUNT")
        private String mAmount;

        @SerializedName("REMARKS")
        private String mRemarks;

        public final String getChequeStatus() {
            return mChequeStatus;
        }

        public final String getAmount() {
            return mAmount;
        }

        public final String getRemarks() {
            return mRemarks;
        }

        public final String getTransactionDate() {
            return mTransactionDate;
        }

    }
}
