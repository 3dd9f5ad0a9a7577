/*
 * Maps an ATM on/off response: a STATUS string plus an array of RESPONSE entries, each holding
 * activity code, request code and user id.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class AtmOnOffResModel extends BaseModel {

    @SerializedName("STATUS")
    private String mStatus;

    @SerializedName("RESPONSE")
    private Response[] mResponses;

    /**
     * Returns the array exactly as Gson filled it, which is null when RESPONSE was absent from the
     * JSON.
     */
    public final Response[] getResponses() {
        return mResponses;
    }

    /**
     * Parses STATUS on every call, so a missing or non-numeric STATUS makes Integer.parseInt throw
     * NumberFormatException instead of returning a default.
     */
    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }

    public static class Response {

        @SerializedName("ACTIVITY_CD")
        private String mActivityCode;

        @SerializedName("REQUEST_CD")
        private String mREQUEST_CD;

        @SerializedName("USER_ID")
        private String mUserId;

        public final String getActivityCode() {
            return mActivityCode;
        }

        public final String getRequestCode() {
            return mREQUEST_CD;
        }

        public final String getUserId() {
            return mUserId;
        }
    }
}
