/*
 * Holds the server's reply after a bill payment, which Gson fills from JSON by the @SerializedName
 * keys. The reply has a top-level STATUS and MESSAGE, plus a RESPONSE array with one receipt entry
 * per paid bill. Each receipt may also carry a CUSTOM_PARAMS array of name/value pairs. Callers
 * check getStatus first, then walk getResponse and the nested getters. The outer class and both
 * nested types implement Serializable, so a parsed reply can be passed on through Java
 * serialization as one object graph.
 */
package billpay.model;

import Model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaymentSuccessRes extends BaseModel implements Serializable {

    /**
     * RESPONSE is a JSON array. If the key is absent, the field keeps its null initial value, so
     * callers must null-check it before iterating.
     */
    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> response = null;
    @SerializedName("MESSAGE")
    @Expose
    private String message;
    /**
     * STATUS is kept as the raw string the server sent. It only becomes a number inside getStatus.
     */
    @SerializedName("STATUS")
    @Expose
    private String status;

    public final List<RESPONSE> getResponse() {
        return response;
    }


    public final String getMessage() {
        return message;
    }


    /**
     * Parses the STATUS text on every call, so a reply with "1" yields 1. A missing STATUS (null)
     * or non-numeric text makes Integer.parseInt throw NumberFormatException instead of returning
     * a code.
     */
    public final int getStatus() {
        return Integer.parseInt(status);
    }


    /**
     * One receipt entry from the RESPONSE array. Every amount, date and identifier stays the raw
     * string from the JSON, with no parsing or formatting here.
     */
    public class RESPONSE implements Serializable {

        @SerializedName("BILL_DATE")
        @Expose
        private String billDate;
        @SerializedName("BILL_AMOUNT")
        @Expose
        private String billAmount;
        @SerializedName("BILLER_NAME")
        @Expose
        private String billerName;
        @SerializedName("BILL_DUE_DATE")
        @Expose
        private String billDueDate;
        @SerializedName("BILL_PAY_DATETIME")
        @Expose
        private String billPayDatetime;
        @SerializedName("BILL_PERIOD")
        @Expose
        private String billPeriod;
        /**
         * TRAN_REF_ID and TRANSACTION_REF_ID are distinct JSON keys held in separate fields. Only
         * transactionRefId is read back through a getter.
         */
        @SerializedName("TRAN_REF_ID")
        @Expose
        private String tranRefId;
        @SerializedName("CONSUMER_NUMBER")
        @Expose
        private String consumerNumber;
        @SerializedName("CUSTOMER_MOBILE_NO")
        @Expose
        private String customerMobileNo;
        @SerializedName("AGENT_ID")
        @Expose
        private String agentId;
        @SerializedName("CUSTOMER_NAME")
        @Expose
        private String customerName;
        /**
         * The nested list of CUSTOMPARAM pairs. It stays null when the entry has no CUSTOM_PARAMS
         * key.
         */
        @SerializedName("CUSTOM_PARAMS")
        @Expose
        private List<CUSTOMPARAM> customParams = null;
        @SerializedName("BILL_NUMBER")
        @Expose
        private String billNumber;
        @SerializedName("PAYMENT_CHANNEL")
        @Expose
        private String paymentChannel;
        /**
         * TOTAL_BILL_AMOUNT is its own key, separate from BILL_AMOUNT and CONV_FEES. No sum is
         * computed here; the server's figure is returned as sent.
         */
        @SerializedName("TOTAL_BILL_AMOUNT")
        @Expose
        private String totalBillAmount;
        @SerializedName("CONV_FEES")
        @Expose
        private String convFees;
        @SerializedName("PAYMENT_MODE")
        @Expose
        private String paymentMode;
        @SerializedName("BILLER_CATEGORY")
        @Expose
        private String billerCategory;
        @SerializedName("BILLER_ID")
        @Expose
        private String billerId;
        @SerializedName("PAYMENT_STATUS")
        @Expose
        private String paymentStatus;
        @SerializedName("TRANSACTION_REF_ID")
        @Expose
        private String transactionRefId;
        @SerializedName("APPROVAL_REF_ID")
        @Expose
        private String approvalRefId;
        /**
         * PAYMENT_REF_ID, like AGENT_ID and TRAN_REF_ID, is filled by Gson but has no accessor in
         * this class.
         */
        @SerializedName("PAYMENT_REF_ID")
        @Expose
        private String paymentRefId;


        public final String getBillAmount() {
            return billAmount;
        }


        public final String getBillDate() {
            return billDate;
        }


        public final String getBillDueDate() {
            return billDueDate;
        }


        public final String getBillerCategory() {
            return billerCategory;
        }


        public final String getBillerId() {
            return billerId;
        }


        public final String getBillerName() {
            return billerName;
        }


        public final String getBillNumber() {
            return billNumber;
        }


        public final String getBillPayDatetime() {
            return billPayDatetime;
        }


        public final String getBillPeriod() {
            return billPeriod;
        }


        public final String getConsumerNumber() {
            return consumerNumber;
        }


        public final String getConvFees() {
            return convFees;
        }


        public final String getCustomerMobileNo() {
            return customerMobileNo;
        }


        public final String getCustomerName() {
            return customerName;
        }


        /**
         * Returns the field itself typed as a raw List, so callers must cast each element to
         * CUSTOMPARAM.
         */
        public final List getCustomParams() {
            return customParams;
        }


        public final String getPaymentChannel() {
            return paymentChannel;
        }


        public final String getPaymentMode() {
            return paymentMode;
        }


        public final String getPaymentStatus() {
            return paymentStatus;
        }


        public final String getTotalBillAmount() {
            return totalBillAmount;
        }


        public final String getTransactionRefId() {
            return transactionRefId;
        }


        public final String getApprovalRefId() {
            return approvalRefId;
        }

        /**
         * One extra name/value field attached to a receipt. Both parts are read back as plain
         * strings.
         */
        public class CUSTOMPARAM implements Serializable {

            @SerializedName("VALUE")
            @Expose
            private String value;
            @SerializedName("NAME")
            @Expose
            private String name;


            public final String getName() {
                return name;

            }


            public final String getValue() {
                return value;
            }

        }
    }
}
