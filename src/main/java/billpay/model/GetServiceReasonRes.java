/*
 * Reply carrying service reasons, each with a code, a type and a description. getResponse is typed
 * List<RESPONSE>, unlike the raw lists in the sibling replies, so callers need no cast. getStatus
 * throws NumberFormatException if STATUS is missing or non-numeric.
 */
package billpay.model;

import Model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetServiceReasonRes extends BaseModel {
    @SerializedName("STATUS")
    @Expose
    private String status;
    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> response = null;

    public final List<RESPONSE> getResponse() {
        return this.response;
    }

    public final int getStatus() {
        return Integer.parseInt(this.status);
    }

    public static class RESPONSE  {

        @SerializedName("REASON_CD")
        @Expose
        private String reasonCd;
        @SerializedName("PARTI_TYPE")
        @Expose
        private String partiType;
        @SerializedName("DESCRIPTION")
        @Expose
        private String description;


        public final String getPartiType(){
            return partiType;
        }

        public final String getReasonCd(){
            return reasonCd;
        }
        /**
         * Returns the description, so any list or log that renders an entry through toString shows
         * the reason text instead of the object. It returns null when DESCRIPTION was missing.
         */
        @Override
        public final String toString() {
            return description;
        }
    }
}
