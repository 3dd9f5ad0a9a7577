/*
 * Holds the reply to a transaction-status query in two levels, filled by Gson from JSON keys. Each
 * RESPONSE entry describes one customer and holds a TRANSACTION_DETAILS list with one element per
 * matched transaction. A caller checks getStatus, walks getResponse, then each entry's
 * getTransactionDetails. MESSAGE is parsed but has no getter. All three types implement
 * Serializable, so a parsed reply can move through Java serialization as a whole.
 */
package billpay.model;

import Model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TransactionStatusRes extends BaseModel implements Serializable {

    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> response = null;
    @SerializedName("MESSAGE")
    @Expose
    private String message;
    @SerializedName("STATUS")
    @Expose
    private String status;

    /**
     * Raw List of RESPONSE entries. It is null when the reply has no RESPONSE key.
     */
    public final List getResponse() {
        return response;
    }

    /**
     * STATUS is parsed on each call. A null or non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    public final int getStatus() {
        return Integer.parseInt(status);
    }


    /**
     * One customer's part of the reply. Mobile number, name, email and TRAN_REF_ID are filled, but
     * only the transaction list is read back.
     */
    public class RESPONSE implements Serializable {

        @SerializedName("MOBILE_NO")
        @Expose
        private String mobileNo;
        @SerializedName("CUSTOMER_NAME")
        @Expose
        private String customerName;
        @SerializedName("TRAN_REF_ID")
        @Expose
        private String tranRefId;
        @SerializedName("E_MAIL")
        @Expose
        private String email;
        @SerializedName("TRANSACTION_DETAILS")
        @Expose
        private List<TRANSACTIONDETAIL> transactionDetails = null;

        /**
         * Raw List, so callers cast elements to TRANSACTIONDETAIL. It is null when
         * TRANSACTION_DETAILS is absent.
         */
        public final List getTransactionDetails() {
            return transactionDetails;
        }

        /**
         * One matched transaction. Its status, reference, biller, agent, date and amount are all
         * kept as the server's strings.
         */
        public class TRANSACTIONDETAIL implements Serializable {

            @SerializedName("TRANSACTION_STATUS")
            @Expose
            private String transactionStatus;
            @SerializedName("AGENT_ID")
            @Expose
            private String agentId;
            @SerializedName("TRANSACTION_REF_ID")
            @Expose
            private String transactionRefId;
            @SerializedName("BILLER_ID")
            @Expose
            private String billerId;
            /**
             * TRANSACTION_DATE is returned as sent. No date parsing or time zone handling happens
             * here.
             */
            @SerializedName("TRANSACTION_DATE")
            @Expose
            private String transactionDate;
            @SerializedName("AMOUNT")
            @Expose
            private String amount;

            public final String getAgentId() {
                return agentId;
            }


            public final String getAmount() {
                return amount;
            }


            public final String getBillerId() {
                return billerId;
            }


            public final String getTransactionDate() {
                return transactionDate;
            }


            public final String getTransactionRefId() {
                return transactionRefId;
            }


            public final String getTransactionStatus() {
                return transactionStatus;
            }


        }
    }
}
