/*
 * Holds the decoded list of billers for a category. Each RESPONSE entry is one biller, with its
 * id, mode, name and payment flags. toString returns the biller name, so an entry turns into that
 * name wherever it is converted to text. setResponse lets a caller replace the list after
 * decoding.
 */
package Model.bbps;

import Model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BillerByCategoriesRes extends BaseModel {
    @SerializedName("MESSAGE")
    @Expose
    private String message;
    @SerializedName("STATUS")
    @Expose
    private String status;
    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> response = null;

    /**
     * Raw List, so callers cast each element to RESPONSE.
     */
    public final List getResponse() {
        return this.response;
    }

    /**
     * Stores the given list as-is, without copying or checking its element types; getResponse
     * later returns this same list.
     */
    public final void setResponse(ArrayList arrayList) {
        this.response = arrayList;
    }

    /**
     * Declared static, so entries can exist without an enclosing BillerByCategoriesRes.
     */
    public static class RESPONSE {
        @SerializedName("ACCEPT_ADHOC_PAYMENT")
        @Expose
        private String acceptAdhocPayment;
        @SerializedName("BILLER_ID")
        @Expose
        private String billerId;
        @SerializedName("BILLER_MODE")
        @Expose
        private String billerMode;
        @SerializedName("BILLER_NAME")
        @Expose
        private String billerName;
        @SerializedName("PAYMENT_AMT_EXACTNESS")
        @Expose
        private String paymentAmtExactness;

        public final String getBillerId() {
            return this.billerId;
        }

        public final String getBillerMode() {
            return this.billerMode;
        }

        // billers that take an amount typed by the user (ad-hoc payment) rather than a fetched bill
        public final boolean getAmountEnabled() {
            // Putting the literal first makes the check tolerate null. "Y", "y" or "TRUE" give
            // true, while null, "N" or any other value give false.
            return "Y".equalsIgnoreCase(this.acceptAdhocPayment) || "true".equalsIgnoreCase(this.acceptAdhocPayment);
        }

        public final void setBillerName(String str) {
            this.billerName = str;
        }

        @Override
        public final String toString() {
            // May return null when BILLER_NAME was absent and setBillerName was never called.
            return this.billerName;
        }

    }


}
