/*
 * Holds a Gson-parsed reply with a RESPONSE list of cheque requests. Callers check getStatusCode,
 * then cast each element of getResponse to RESPONSE. Every field carries @Expose, so the mapping
 * is the same whether or not the Gson instance requires that mark.
 */
package Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ViewChequeIntimationResModel extends BaseModel
{

    @Expose
    @SerializedName("STATUS")
    private String sTATUS;
    @Expose
    @SerializedName("RESPONSE")
    private List<RESPONSE> rESPONSE = null;

    /**
     * Returns a raw List whose elements come back as Object; it is null when RESPONSE is absent.
     */
    public final List getResponse(){
        return rESPONSE;
    }

    public final int getStatusCode() {
        return Integer.parseInt(sTATUS);
    }

    public class RESPONSE
    {

        /**
         * REQUEST_CD, REQ_BY and REQ_DT are parsed but have no getter; the getters below cover the
         * other seven fields.
         */
        @Expose
        @SerializedName("REQUEST_CD")
        private String REQUEST_CD;
        @Expose
        @SerializedName("ACCOUNT_NO")
        private String ACCOUNT_NO;
        @Expose
        @SerializedName("CHEQUE_DT")
        private String CHEQUE_DT;
        @Expose
        @SerializedName("PAYEE_NM")
        private String PAYEE_NM;
        @Expose
        @SerializedName("REQ_BY")
        private String REQ_BY;
        @Expose
        @SerializedName("REQ_DT")
        private String REQ_DT;
        @Expose
        @SerializedName("CHEQUE_NO")
        private String CHEQUE_NO;
        @Expose
        @SerializedName("AMOUNT")
        private String AMOUNT;
        @Expose
        @SerializedName("REMARKS")
        private String REMARKS;
        /**
         * This STATUS belongs to each row and is separate from the reply-level STATUS read by
         * getStatusCode.
         */
        @Expose
        @SerializedName("STATUS")
        private String STATUS;


        public final String getAccountNo(){
            return ACCOUNT_NO;
        }

        public final String getPayeeName(){
            return PAYEE_NM;
        }

        public final String getChequeNo(){
            return CHEQUE_NO;
        }

        public final String getAmount(){
            return AMOUNT;
        }

        public final String getChequeDate(){ return CHEQUE_DT;}

        public final String getStatus(){
            return STATUS;
        }

        public final String getRemarks(){ return REMARKS;}

    }

}
