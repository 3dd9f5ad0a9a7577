/*
 * Maps a response holding STATUS, MESSAGE and an array of entries, each with BBPS_USER,
 * BBPS_PASSKEY and BBPS_URL strings, read through getResponses and each entry's getters.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class BBPSWebViewAPIRes extends BaseModel {

    @SerializedName("STATUS")
    private String mStatus;

    /**
     * MESSAGE is filled from JSON but has no getter in this class.
     */
    @SerializedName("MESSAGE")
    private String mMessage;

    @SerializedName("RESPONSE")
    private Response[] mResponses;

    public final Response[] getResponses() {
        return mResponses;
    }

    /**
     * Converts STATUS on each call, so null or non-numeric text throws NumberFormatException.
     */
    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }

    public static class Response {

        @SerializedName("BBPS_USER")
        private String mBbpsUser;

        @SerializedName("BBPS_PASSKEY")
        private String mBbpsPassKey;

        @SerializedName("BBPS_URL")
        private String mBbpsUrl;

        public final String getBbpsPassKey() {
            return mBbpsPassKey;
        }

        public final String getBbpsUrl() {
            return mBbpsUrl;
        }

        public final String getBbpsUser() {
            return mBbpsUser;
        }
    }
}
