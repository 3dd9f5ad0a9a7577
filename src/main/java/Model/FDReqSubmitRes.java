/*
 * Parses the reply to a fixed-deposit request. STATUS is held as text and turned into an int on
 * demand. RESPONSE is a list whose items each carry a REQUEST_CD.
 */
package Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FDReqSubmitRes extends BaseModel{

    @Expose
    @SerializedName("STATUS")
    private String status;
    @Expose
    @SerializedName("RESPONSE")
    private List<RESPONSE> responses = null;

    /**
     * Returns the list as a raw List, so callers cast each element to RESPONSE. It is null when
     * the JSON had no RESPONSE key.
     */
    public List getResponses() {
        return responses;
    }

    /**
     * Parses on every call; a missing or non-numeric STATUS makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int  getStatusCode(){

        return Integer.parseInt(this.status);
    }

    public class RESPONSE {

        @Expose
        @SerializedName("REQUEST_CD")
        private String requestCode;


        public String getRequestCode() {

            return requestCode;
        }
    }
}
