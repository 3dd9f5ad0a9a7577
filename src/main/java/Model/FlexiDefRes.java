/*
 * Parses a reply that lists deposit options. STATUS and MESSAGE come as strings, and RESPONSE is a
 * list of entries, each holding a description, period code, period number and unit amount as text.
 */
package Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlexiDefRes extends BaseModel {

    @Expose
    @SerializedName("STATUS")
    private String status;

    @Expose
    @SerializedName("MESSAGE")
    private String message;
    @Expose
    @SerializedName("RESPONSE")
    private List<RESPONSE> responses = null;

    /**
     * Raw List, so callers cast each element to RESPONSE. It stays null if RESPONSE is absent.
     */
    public List getResponses() {
        return responses;
    }

    /**
     * Throws NumberFormatException when STATUS is null or not an integer, for example "OK".
     */
    public int  getStatusCode(){

        return Integer.parseInt(this.status);
    }
    /**
     * One instance per RESPONSE entry. Every value is kept as a string, so callers parse unit
     * amounts themselves.
     */
    public class RESPONSE {

        @Expose
        @SerializedName("DESCRIPTION")
        private String description;
        @Expose
        @SerializedName("PERIOD_CD")
        private String periodCd;

        @Expose
        @SerializedName("PERIOD_NO")
        private String periodNo;

        @Expose
        @SerializedName("UNIT_AMT")
        private String unitAmount;

        public String getDescription() {
            return description;
        }

        public String getUnitAmount() {
            return unitAmount;
        }
    }
}
