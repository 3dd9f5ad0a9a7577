/*
 * Parsed MPIN registration reply with STATUS and MESSAGE at the top level and a RESPONSE array.
 * Each entry holds ACTIVITY_CD, USER_ID and REQUEST_CD. The outer and nested classes are both
 * Serializable.
 */
package Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MPINRegResModel extends BaseModel implements Serializable {

    public static class Response implements Serializable
    {
        /**
         * Returns the ACTIVITY_CD value exactly as received.
         */
        public final String getLoginActivityCode() {
            return ACTIVITY_CD;
        }

        @SerializedName("ACTIVITY_CD")
        private String ACTIVITY_CD;
        @SerializedName("USER_ID")
        private String USER_ID;
        @SerializedName("REQUEST_CD")
        private String REQUEST_CD;

        public final String getReqCode() {
            return REQUEST_CD;
        }
    }
    /**
     * Parses STATUS, the field declared just below, on each call. Throws NumberFormatException on
     * null or non-numeric text.
     */
    public final int getStatusCode() {
        return Integer.parseInt(mStatus);
    }

    @SerializedName("STATUS")
    private String mStatus;
    public final String getMessage() {
        return mMessage;
    }

    @SerializedName("MESSAGE")
    private String mMessage;
    public final Response[] getResponse() {
        return mResponse;
    }

    @SerializedName("RESPONSE")
    private Response[] mResponse;


}
