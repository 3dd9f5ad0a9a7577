/*
 * Maps a block-card response: a STATUS string and entries carrying only REQUEST_CD, read through
 * getResponses and getRequestCode.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class BlockCardResModel extends BaseModel {

    @SerializedName("STATUS")
    private String mStatus;

    @SerializedName("RESPONSE")
    private Response[] mResponses;


    /**
     * Throws NumberFormatException when STATUS is null or not numeric.
     */
    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }

    public final Response[] getResponses() {
        return mResponses;
    }

    public static class Response {

        @SerializedName("REQUEST_CD")
        private String mREQUEST_CD;

        public final String getRequestCode() {
            return mREQUEST_CD;
        }

    }
}
