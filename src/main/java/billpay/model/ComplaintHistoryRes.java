/*
 * Reply to the complaint-history request, filled by Gson from JSON. STATUS arrives as text and
 * RESPONSE as a list of RESPONSE entries, one per complaint. Callers read the status through
 * getStatus, which parses it to an int, then walk the list and read each entry through its
 * getters.
 */
package billpay.model;

import Model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComplaintHistoryRes extends BaseModel {
    @SerializedName("STATUS")
    @Expose
    private String status;
    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> response = null;

    /**
     * Returns the list Gson built, typed as a raw List, so callers cast each element to RESPONSE.
     * It stays null when the JSON has no RESPONSE key.
     */
    public final List getResponse() {
        return response;
    }
    /**
     * Parses the stored text on each call, so "0" gives 0. A missing STATUS (null) or non-numeric
     * text makes Integer.parseInt throw NumberFormatException.
     */
    public final int getStatus() {
        return Integer.parseInt(status);
    }


    /**
     * One complaint record. mobileNo and accountNo are mapped from JSON but have no getter here,
     * so callers cannot read them through this class.
     */
    public class RESPONSE {
        @SerializedName("AGENT_ID")
        @Expose
        private String agentId;
        @SerializedName("BILLER_ID")
        @Expose
        private String billerId;
        @SerializedName("COMPLAIN_STATUS")
        @Expose
        private String complainStatus;
        @SerializedName("COMPLAIN_TYPE")
        @Expose
        private String complainType;
        @SerializedName("COMPLAIN_ID")
        @Expose
        private String complainId;
        @SerializedName("DESCRIPTION")
        @Expose
        private String description;
        @SerializedName("MOBILE_NO")
        @Expose
        private String mobileNo;
        @SerializedName("PARTI_TYPE")
        @Expose
        private String partiType;
        @SerializedName("REASON")
        @Expose
        private String reason;
        @SerializedName("TRANSACTION_REF_ID")
        @Expose
        private String tranRefId;
        @SerializedName("COMPLAIN_DT")
        @Expose
        private String complainDate;
        @SerializedName("ACCOUNT_NO")
        @Expose
        private String accountNo;


        public final String getAgentId() {
            return agentId;
        }

        public final String getBillerId() {
            return billerId;
        }

        public final String getComplainStatus() {
            return complainStatus;
        }

        public final String getComplainId() {
            return complainId;
        }


        public final String getComplainType(){
            return complainType;
        }

        public final String getDescription(){
            return description;
        }

        public final  String getPartiType(){
            return partiType;
        }

        public final  String getReason(){
            return reason;
        }

        public final  String getTranRefId(){
            return tranRefId;
        }
        public final String getComplainDate(){
            return complainDate;
        }



    }
}
