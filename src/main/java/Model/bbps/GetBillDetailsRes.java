/*
 * Holds the decoded bill-details reply: a message, a status and a list of RESPONSE bills. Each
 * bill has scalar fields plus three name/value lists for additional details, bill details and
 * custom parameters. The class and all its nested types implement Serializable, so the whole reply
 * can go through Java serialization. The nested types are inner (non-static) classes, so each
 * keeps a hidden reference to its enclosing object, and Java serialization writes that too. That
 * is why every enclosing type must also be Serializable.
 */
package Model.bbps;

import Model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetBillDetailsRes extends BaseModel implements Serializable {
    @SerializedName("MESSAGE")
    @Expose
    private String message;
    @SerializedName("STATUS")
    @Expose
    private String status;
    /**
     * Null until Gson fills it, and it stays null when RESPONSE is missing.
     */
    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> response = null;

    public final String getMessage() {
        return this.message;
    }

    /**
     * Raw List, so callers cast elements to RESPONSE.
     */
    public final List getResponse() {
        return this.response;
    }

    /**
     * "0" gives 0, but a null or non-numeric STATUS throws NumberFormatException instead of
     * returning a code.
     */
    public final int getStatus() {
        return Integer.parseInt(status);

    }

    /**
     * One bill returned for the requested biller and customer. Amounts and dates are kept as the
     * strings sent, with no parsing.
     */
    public class RESPONSE implements Serializable {
        @SerializedName("ADDITIONAL_DETAILS")
        @Expose
        private List<ADDITIONALDETAIL> additionalDetails;
        @SerializedName("BILL_AMOUNT")
        @Expose
        private String billAmount;
        @SerializedName("BILL_DATE")
        @Expose
        private String billDate;
        @SerializedName("BILL_DETAILS")
        @Expose
        private List<BILLDETAIL> billDetails;
        @SerializedName("BILL_DUE_DATE")
        @Expose
        private String billDueDate;
        @SerializedName("BILL_NUMBER")
        @Expose
        private String billNumber;
        @SerializedName("BILL_PERIOD")
        @Expose
        private String billPeriod;
        @SerializedName("CUSTOMER_NAME")
        @Expose
        private String customerName;
        @SerializedName("CUSTOM_PARAMS_DETAILS")
        @Expose
        private List<CUSTOMPARAMSDETAIL> customParamsDetails;
        @SerializedName("TRANSACTION_ID")
        @Expose
        private String transactionId;
        @SerializedName("TRAN_REF_ID")
        @Expose
        private String tranRefId;

        /**
         * Returns the stored list directly as a raw List, so changes made by a caller also change
         * this object.
         */
        public final List getAdditionalDetails() {
            return this.additionalDetails;
        }

        public final String getBillAmount() {
            return this.billAmount;
        }

        public final String getBillDate() {
            return this.billDate;
        }

        public final List getBillDetails() {
            return this.billDetails;
        }

        public final String getBillDueDate() {
            return this.billDueDate;
        }

        public final String getBillNumber() {
            return this.billNumber;
        }

        public final String getBillPeriod() {
            return this.billPeriod;
        }

        public final String getCustomerName() {
            return this.customerName;
        }

        public final List getCustomParamsDetails() {
            return this.customParamsDetails;
        }

        /**
         * Gives the reference id of the fetched bill; TRANSACTION_ID is stored separately.
         */
        public final String getTranRefId() {
            return this.tranRefId;
        }

        /**
         * A name/value pair from ADDITIONAL_DETAILS. CUSTOMPARAMSDETAIL and BILLDETAIL have the
         * same shape but are separate types, so an element of one list cannot be cast to another
         * list's type.
         */
        public class ADDITIONALDETAIL implements Serializable {
            @SerializedName("NAME")
            @Expose
            private String name;
            @SerializedName("VALUE")
            @Expose
            private String value;

            public final String getName() {
                return this.name;
            }

            public final String getValue() {
                return this.value;
            }
        }

        /**
         * A name/value pair from CUSTOM_PARAMS_DETAILS.
         */
        public class CUSTOMPARAMSDETAIL implements Serializable {
            @SerializedName("NAME")
            @Expose
            private String name;
            @SerializedName("VALUE")
            @Expose
            private String value;

            public final String getName() {
                return this.name;
            }

            public final String getValue() {
                return this.value;
            }
        }

        /**
         * A name/value pair from BILL_DETAILS.
         */
        public class BILLDETAIL implements Serializable {
            @SerializedName("NAME")
            @Expose
            private String name;
            @SerializedName("VALUE")
            @Expose
            private String value;

            public final String getName() {
                return this.name;
            }

            public final String getValue() {
                return this.value;
            }
        }
    }


}
