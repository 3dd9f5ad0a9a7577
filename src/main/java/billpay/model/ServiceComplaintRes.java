/*
 * Holds the reply to a service complaint, filled by Gson from JSON keys. The reply has a STATUS
 * string, a MESSAGE, and a RESPONSE list whose entries identify the complaint that was raised.
 */
package billpay.model;

import Model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceComplaintRes extends BaseModel {

    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> response = null;
    @SerializedName("MESSAGE")
    @Expose
    private String message;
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
     * Converts STATUS with Integer.parseInt on each call. A null or non-numeric value throws
     * NumberFormatException.
     */
    public final int getStatus() {
        return Integer.parseInt(status);
    }


    public class RESPONSE {

        @SerializedName("COMPLAIN_ID")
        @Expose
        private String complainId;
        @SerializedName("COMPLAIN_STATUS")
        @Expose
        private String complainStatus;
        @SerializedName("OPEN_COMPLAIN")
        @Expose
        private String openComplain;

        /**
         * Only the complaint id is read back. COMPLAIN_STATUS and OPEN_COMPLAIN are parsed into
         * fields but have no getter.
         */
        public final String getComplainId() {
            return this.complainId;
        }

    }
}
