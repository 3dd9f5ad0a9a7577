/*
 * Parses a STATUS string and a RESPONSE list of code and description pairs.
 */
package Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NomineeRes extends BaseModel {
    @Expose
    @SerializedName("RESPONSE")
    private List<RESPONSE> response = null;
    @Expose
    @SerializedName("STATUS")
    private String status;
    /**
     * Returns a raw List, so callers must cast each element to RESPONSE; it is null if the JSON
     * had no RESPONSE key.
     */
    public final List getResponse() {
        return response;
    }
    /**
     * Throws NumberFormatException on a null or non-numeric STATUS.
     */
    public final int getStatus() {
        return Integer.parseInt(status);
    }
    public class RESPONSE {

        @Expose
        @SerializedName("DESCRIPTION")
        private String description;
        @Expose
        @SerializedName("CODE")
        private String code;

        public final String getCode() {
            return code;
        }

        public final  String getDescription() {
            return description;
        }

    }
}
