/*
 * Holds a Gson-parsed reply with a RESPONSE list of cheque rows. Each row holds an account number
 * and name, cheque number, amount, bank code, row status and remarks, all as strings. Callers
 * check getStatusCode, then cast each element of getResponse to Responce. MESSAGE is parsed but
 * has no getter.
 */
package Model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ViewChequeInstruResModel extends BaseModel
{
    @SerializedName("STATUS")
    private String mStatus;
    @SerializedName("MESSAGE")
    private String mMESSAGE;
    /**
     * If a key is missing, its field and this list stay null, so callers must test before use.
     */
    @SerializedName("RESPONSE")
    @Nullable
    private List<Responce> responce = null;

    public final int getStatusCode() {
        return Integer.parseInt(mStatus);
    }

    /**
     * Returns a raw List, so elements come back as Object and must be cast to Responce.
     */
    public final List getResponse(){
        return responce;
    }

    public class Responce
    {
        @SerializedName("ACCT_NO")
        @Nullable
        private String ACCT_NO;
        @SerializedName("ACCT_NM")
        @Nullable
        private String ACCT_NM;
        @SerializedName("CHEQUE_NO")
        @Nullable
        private String CHEQUE_NO;
        @SerializedName("AMOUNT")
        @Nullable
        private String AMOUNT;
        @SerializedName("BANK_CD")
        @Nullable
        private String BANK_CD;
        @SerializedName("STATUS")
        @Nullable
        private String STATUS;
        @SerializedName("REMARKS")
        @Nullable
        private String REMARKS;

        public final String getAcctNo(){
            return ACCT_NO;
        }

        public final String getAcctName(){
            return ACCT_NM;
        }

        public final String getChequeNo(){
            return CHEQUE_NO;
        }

        public final String getAmount(){
            return AMOUNT;
        }

        public final String getBankCode(){ return BANK_CD;}

        public final String getStatus(){
            return STATUS;
        }

        public final String getRemarks(){ return REMARKS;}

    }
}
