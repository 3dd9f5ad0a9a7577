/*
 * Response listing the billers in a category, with STATUS, MESSAGE and a list of RESPONSE entries.
 * Each entry gives a biller's id, name, category and description, billing mode, and its
 * PAYMENT_AMT_EXACTNESS and ACCEPT_ADHOC_PAYMENT flags as strings.
 */
package billpay.model;

import Model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillerByCategoriesRes extends BaseModel {


    @Expose
    @SerializedName("STATUS")
    private String status;
    @Expose
    @SerializedName("MESSAGE")
    private String message;
    /**
     * Null when the JSON has no RESPONSE key.
     */
    @Expose
    @SerializedName("RESPONSE")
    private List<RESPONSE> response = null;


    public static class RESPONSE {

        @Expose
        @SerializedName("ID")
        private String id;
        @Expose
        @SerializedName("BILLER_CATEGORY")
        private String billerCategory;
        @Expose
        @SerializedName("BILLER_CATEGORY_DESC")
        private String billerCategoryDesc;
        @Expose
        @SerializedName("BILLER_ID")
        private String billerId;
        @Expose
        @SerializedName("BILLER_NAME")
        private String billerName;
        @Expose
        @SerializedName("PAYMENT_AMT_EXACTNESS")
        private String paymentAmtExactness;
        @Expose
        @SerializedName("BILLER_MODE")
        private String billerMode;
        @Expose
        @SerializedName("ACCEPT_ADHOC_PAYMENT")
        private String acceptAdhocPayment;

        /**
         * Returning billerName lets any list widget that renders items with toString show the
         * biller name; an entry with no name gives null.
         */
        @Override
        public String toString() {
            return billerName;
        }

    }

}
