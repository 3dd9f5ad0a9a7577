/*
 * Holds the decoded list of parameter definitions a biller requires. Each RESPONSE entry names one
 * input and gives its type, whether it is required, and its length limits, all as strings.
 * getStatus turns the status into a number.
 */
package Model.bbps;

import Model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCustomerByBillIdRes extends BaseModel {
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
     * Raw List, null when RESPONSE is missing; callers cast elements to RESPONSE.
     */
    public final List getResponse() {
        return this.response;
    }

    /**
     * Throws NumberFormatException when STATUS is null or not a number, for example "SUCCESS".
     */
    public final int getStatus() {
        return Integer.parseInt(status);

    }

    /**
     * An inner class, so each instance holds a reference to its enclosing reply.
     */
    public class RESPONSE {
        @SerializedName("FIELD_TYPE")
        @Expose
        private String fieldType;
        @SerializedName("MANDATORY")
        @Expose
        private String mandatory;
        @SerializedName("MAX_LENGTH")
        @Expose
        private String maxLength;
        @SerializedName("MIN_LENGTH")
        @Expose
        private String minLength;
        @SerializedName("NAME")
        @Expose
        private String name;

        /**
         * Returns FIELD_TYPE under a different name.
         */
        public final String getDataType() {
            return this.fieldType;
        }

        public final String getMandatory() {
            return this.mandatory;
        }

        /**
         * Returned as strings; a caller that wants a number, say "10" for a ten-character limit,
         * must parse it and handle null.
         */
        public final String getMaxLength() {
            return this.maxLength;
        }

        public final String getParamName() {
            return this.name;
        }


    }

}
