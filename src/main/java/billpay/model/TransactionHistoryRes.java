/*
 * Holds the reply to a transaction-history query, filled by Gson from JSON keys. The reply has a
 * STATUS string and a RESPONSE list with one entry per past transaction, each entry exposing its
 * raw string fields through getters. There is no MESSAGE field, so Gson skips a MESSAGE key in the
 * reply under its default handling of unknown keys.
 */
package billpay.model;

import Model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionHistoryRes extends BaseModel {

    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> response = null;
    @SerializedName("STATUS")
    @Expose
    private String status;

    /**
     * Raw List: callers cast each element to RESPONSE. The list is null when the reply has no
     * RESPONSE key.
     */
    public final List getResponse() {
        return response;
    }


    /**
     * Integer.parseInt runs on every call, so a null or non-numeric STATUS throws
     * NumberFormatException instead of returning a code.
     */
    public final int getStatus() {
        return Integer.parseInt(status);
    }


    public class RESPONSE {

        /**
         * TRANSACTION_REF_ID and TRAN_REF_ID are separate keys in the same entry. Each has its own
         * getter, and neither is derived from the other.
         */
        @SerializedName("TRANSACTION_REF_ID")
        @Expose
        private String transactionRefId;


        @SerializedName("TRAN_REF_ID")
        @Expose
        private String tranRefId;


        /**
         * AMOUNT and CONV_FEES are independent strings. No total is formed here, so a caller
         * wanting one must parse and add them itself.
         */
        @SerializedName("AMOUNT")
        @Expose
        private String amount;
        @SerializedName("RESPONSE_STATUS")
        @Expose
        private String responseStatus;
        @SerializedName("BILLER_ID")
        @Expose
        private String billerId;
        @SerializedName("BILLER_NAME")
        @Expose
        private String billerName;
        @SerializedName("CONV_FEES")
        @Expose
        private String convFees;
        /**
         * RRN is kept as the exact string sent, with no trimming or parsing.
         */
        @SerializedName("RRN")
        @Expose
        private String rrn;
        @SerializedName("PAYMENT_DATE")
        @Expose
        private String paymentDate;
        @SerializedName("PAYMENT_MODE")
        @Expose
        private String paymentMode;
        @SerializedName("BILL_DATE")
        @Expose
        private String billDate;


        public final String getAmount() {
            return amount;
        }


        public final String getBillerId() {
            return billerId;
        }


        public final String getBillerName() {
            return billerName;
        }


        public final String getBillDate() {
            return billDate;
        }


        public final String getConvFees() {
            return convFees;
        }


        public final String getPaymentDate() {
            return paymentDate;
        }


        public final String getPaymentMode() {
            return paymentMode;
        }


        public final String getResponseStatus() {
            return responseStatus;
        }


        public final String getRrn() {
            return rrn;
        }


        public final String getTransactionRefId() {
            return transactionRefId;
        }


        public final String getTranRefId() {
            return tranRefId;
        }


    }
}
