/*
 * Response to a bill payment verification, filled by Gson from upper-case keys. It holds a
 * top-level STATUS and MESSAGE, returns the user, activity, account, mobile and BBPS reference,
 * and includes a list of RESPONSE records. Each record describes one bill: biller, customer,
 * amounts, dates, transaction and payment references, payment status, and CUSTOM_PARAMS as
 * name/value pairs. All fields are private and the class declares no accessors.
 */
package billpay.model;

import Model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillPaymentVerifyRes extends BaseModel {

    @Expose
    @SerializedName("STATUS")
    private String status;
    @Expose
    @SerializedName("MESSAGE")
    private String message;
    @Expose
    @SerializedName("USER_ID")
    private String userId;
    @Expose
    @SerializedName("ACTIVITY_CD")
    private String activityCd;
    @Expose
    @SerializedName("ACCT_NO")
    private String acctNo;
    @Expose
    @SerializedName("MOBILE_NO")
    private String mobileNo;
    @Expose
    @SerializedName("RESPONSE")
    private List<RESPONSE> response = null;
    @Expose
    @SerializedName("BBPS_REF_CD")
    private String bbpsRefCode;

    public class RESPONSE {


        @Expose
        @SerializedName("AGENT_ID")
        private String agentId;
        @Expose
        @SerializedName("BILLER_ID")
        private String billerId;
        @Expose
        @SerializedName("BILLER_NAME")
        private String billerName;
        @Expose
        @SerializedName("BILL_NUMBER")
        private String billNumber;
        @Expose
        @SerializedName("CUSTOMER_NAME")
        private String customerName;
        @Expose
        @SerializedName("PAYMENT_CHANNEL")
        private String paymentChannel;
        @Expose
        @SerializedName("BILLER_CATEGORY")
        private String billerCategory;
        @Expose
        @SerializedName("CUSTOMER_MOBILE_NO")
        private String customerMobileNo;
        /**
         * The bill amount, fees and total arrive as strings, and no arithmetic or consistency
         * check is done on them here.
         */
        @Expose
        @SerializedName("BILL_AMOUNT")
        private String billAmount;
        @Expose
        @SerializedName("CONV_FEES")
        private String convFees;
        @Expose
        @SerializedName("TOTAL_BILL_AMOUNT")
        private String totalBillAmount;
        @Expose
        @SerializedName("PAYMENT_MODE")
        private String paymentMode;
        /**
         * Null when CUSTOM_PARAMS is missing, just like the outer list.
         */
        @Expose
        @SerializedName("CUSTOM_PARAMS")
        private List<CUSTOMPARAM> customParams = null;
        @Expose
        @SerializedName("BILL_DATE")
        private String billDate;
        @Expose
        @SerializedName("BILL_DUE_DATE")
        private String billDueDate;
        @Expose
        @SerializedName("BILL_PERIOD")
        private String billPeriod;
        @Expose
        @SerializedName("TRANSACTION_ID")
        private String transactionId;
        @Expose
        @SerializedName("TRANSACTION_REF_ID")
        private String transactionRefId;
        @Expose
        @SerializedName("PAYMENT_REF_ID")
        private String paymentRefId;
        @Expose
        @SerializedName("BILL_PAY_DATETIME")
        private String billPayDateTime;
        @Expose
        @SerializedName("PAYMENT_STATUS")
        private String paymentStatus;
        @Expose
        @SerializedName("CONSUMER_NUMBER")
        private String consumerNumber;

        /**
         * One NAME/VALUE pair from CUSTOM_PARAMS, kept as two strings.
         */
        public class CUSTOMPARAM {

            @Expose
            @SerializedName("NAME")
            private String name;
            @Expose
            @SerializedName("VALUE")
            private String value;

        }

    }
}
