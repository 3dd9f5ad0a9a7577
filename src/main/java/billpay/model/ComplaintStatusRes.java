/*
 * Reply to the complaint-status request. Gson fills MESSAGE, STATUS and a RESPONSE list whose
 * entries carry a complaint ID and its status. The message is mapped but has no getter.
 */
package billpay.model;

import Model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComplaintStatusRes extends BaseModel {
    @SerializedName("MESSAGE")
    @Expose
    private String message;
    @SerializedName("STATUS")
    @Expose
    private String status;
    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> response = null;

    public final List getResponse() {
        return this.response;
    }

    /**
     * Throws NumberFormatException when STATUS is absent or not a number; for example, "1" yields
     * 1.
     */
    public final int getStatus() {
        return Integer.parseInt(this.status);
    }

    public class RESPONSE {

        @SerializedName("COMPLAIN_ID")
        @Expose
        private String complainId;
        @SerializedName("COMPLAIN_STATUS")
        @Expose
        private String complainStatus;

        public final String getComplainId() {
            return complainId;
        }

        public final String getComplainStatus() {
            return complainStatus;
        }

    }
}
