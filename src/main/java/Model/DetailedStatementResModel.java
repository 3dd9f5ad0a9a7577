/*
 * Maps a detailed statement response: EMAIL_STMT, STATUS and an array of transaction entries.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class DetailedStatementResModel extends BaseModel {

    @SerializedName("EMAIL_STMT")
    private String mEmailStmt;

    @SerializedName("STATUS")
    private String mStatus;

    @SerializedName("RESPONSE")
    private Response[] mResponses;

    /**
     * Each entry holds TRN_DATE, TRAN_CD, CHEQUE_NO, NARRATION, TRN_AMOUNT, CD_DR_TYPE, VALUE_DT
     * and BALANCE, all kept exactly as the JSON strings with no parsing of dates or amounts.
     */
    public static class Response {

        @SerializedName("TRN_DATE")
        private String mTransactionDate;

        @SerializedName("TRAN_CD")
        private String mTrasnactionCode;

        @SerializedName("CHEQUE_NO")
        private String mChequeNo;

        @SerializedName("NARRATION")
        private String mNarration;

        @SerializedName("TRN_AMOUNT")
        private String mTransactionAmount;

        @SerializedName("CD_DR_TYPE")
        private String mCdDrType;

        @SerializedName("VALUE_DT")
        private String mValueDate;

        @SerializedName("BALANCE")
        private String mBalance;
    }
}
