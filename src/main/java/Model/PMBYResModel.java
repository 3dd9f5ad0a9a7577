/*
 * Parses STATUS and a RESPONSE array of records with user, activity and request codes, each
 * readable through its own getter.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class PMBYResModel extends BaseModel {

    @SerializedName("STATUS")
    private String mStatus;

    @SerializedName("RESPONSE")
    private Response[] responses;

    /**
     * Returns null when the JSON had no RESPONSE key.
     */
    public final Response[] getResponses() {
        return responses;
    }

    /**
     * Throws NumberFormatException when STATUS is null or not a whole number.
     */
    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }

    public static class Response {
        @SerializedName("USER_ID")
        private String mUserId;

        @SerializedName("ACTIVITY_CD")
        private String mActivityCd;

        @SerializedName("REQUEST_CD")
        private String mRequestCd;

        public final String getActivityCd() {
            return mActivityCd;
        }

        public final String getRequestCd() {
            return mRequestCd;
        }

        public final String getUserId() {
            return mUserId;
        }
    }
}
