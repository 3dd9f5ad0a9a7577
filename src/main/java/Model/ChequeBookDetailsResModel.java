/*
 * Maps a cheque-book details response: STATUS and an array of records, each giving CHEQUE_TOTAL,
 * NO_OF_USED, the first and last cheque numbers, ISSUE_DATE, PAYABLE_AT_PAR and CHARACTERISTICS.
 * Every record field stays a string, including counts and cheque numbers. Callers must therefore
 * parse them before comparing or subtracting, for example before using a total of 20 against 5
 * used.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ChequeBookDetailsResModel extends BaseModel {

    @SerializedName("STATUS")
    private String mStatus;

    @SerializedName("RESPONSE")
    private Response[] mResponse;

    public final Response[] getResponse() {
        return mResponse;
    }

    /**
     * Throws NumberFormatException when STATUS is null or non-numeric.
     */
    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }

    public static class Response {

        @SerializedName("CHEQUE_TOTAL")
        private String mChequeTotal;

        @SerializedName("NO_OF_USED")
        private String mNumberOfUsedCheques;

        @SerializedName("FROM_CHEQUE")
        private String mFromCheque;

        @SerializedName("TO_CHEQUE")
        private String mToCheque;


        /**
         * ISSUE_DATE is kept as the raw JSON string; no date parsing happens here.
         */
        @SerializedName("ISSUE_DATE")
        private String mIssueDate;

        @SerializedName("PAYABLE_AT_PAR")
        private String mPayableAtPar;

        @SerializedName("CHARACTERISTICS")
        private String mCharacteristics;

        public final String getCharacteristics() {
            return mCharacteristics;
        }

        public final String getChequeTotal() {
            return mChequeTotal;
        }

        public final String getFromCheque() {
            return mFromCheque;
        }

        public final String getIssueDate() {
            return mIssueDate;
        }

        public final String getNumberOfUsedCheques() {
            return mNumberOfUsedCheques;
        }

        public final String getPayableAtPar() {
            return mPayableAtPar;
        }

        public final String getToCheque() {
            return mToCheque;
        }
    }
}
