/*
 * Maps a mini-statement reply: a STATUS string plus a RESPONSE array of transaction rows. Each row
 * holds the code, dates, CD_DR_TYPE, balance, cheque number, narration and amount, all as strings.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class MiniStatementResModel extends BaseModel{

    @SerializedName("STATUS")
    private String mStatus;

    @SerializedName("RESPONSE")
    private Response[] mResponses;

    /**
     * Uses the same keys as AcctTrn in MiniStatementWithHdrResModel, which also offers getters and
     * amount formatting.
     */
    public static class Response{

        @SerializedName("TRAN_CD")
        private String mTrasnactionCode;

        @SerializedName("TRN_DATE")
        private String mTransactionDate;

        @SerializedName("VALUE_DT")
        private String mValueDate;

        @SerializedName("CD_DR_TYPE")
        private String mCdDrType;

        @SerializedName("BALANCE")
        private String mBalance;

        @SerializedName("CHEQUE_NO")
        private String mChequeNo;

        @SerializedName("NARRATION")
        private String mNarration;

        @SerializedName("TRN_AMOUNT")
        private String mTransactionAmount;
    }

}
