/*
 * Parsed reply holding a STATUS string and a RESPONSE list of entries, each pairing a
 * DISPLAY_VALUE string with a DATA_VALUE string.
 */
package Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaturityRes extends BaseModel {
    @SerializedName("STATUS")
    @Expose
    private String statusCode;


    @SerializedName("RESPONSE")
    @Expose
    private List<MaturityRes.RESPONSE> responseList = null;

    /**
     * Parses STATUS on each call and throws NumberFormatException if it is null or non-numeric.
     */
    public final int getStatus() {
        return Integer.parseInt(statusCode);
    }

    /**
     * Raw List, so elements must be cast to MaturityRes.RESPONSE. It is null when RESPONSE was
     * missing.
     */
    public final List getResponseList() {
        return responseList;
    }

    public class RESPONSE {

        @SerializedName("DISPLAY_VALUE")
        @Expose
        private String displayValue;

        public final String getDisplayValue() {
            return displayValue;
        }

        @SerializedName("DATA_VALUE")
        @Expose
        private String dataValue;

        public final String getDataValue() {
            return dataValue;
        }

    }
}
