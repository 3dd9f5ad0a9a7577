/*
 * Reply describing a biller's input fields. Each RESPONSE entry gives a field's NAME, FIELD_TYPE,
 * MANDATORY flag and minimum and maximum length. All of these values, including the lengths,
 * arrive as strings, and the class declares no getters for them.
 */
package billpay.model;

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

    public class RESPONSE {
        @SerializedName("MANDATORY")
        @Expose
        private String mandatory;

        @SerializedName("FIELD_TYPE")
        @Expose
        private String fieldType;

        @SerializedName("MAX_LENGTH")
        @Expose
        private String maxLength;

        @SerializedName("MIN_LENGTH")
        @Expose
        private String minLength;

        @SerializedName("NAME")
        @Expose
        private String name;

    }
}
