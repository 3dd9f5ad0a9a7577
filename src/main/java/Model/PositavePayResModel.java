/*
 * Gson parses the positive-pay submission reply into a status string and Response entries that
 * carry a request code, the ACTIVITY_CD value and a user ID. getStatusCode turns STATUS into an
 * int with Integer.parseInt.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class PositavePayResModel extends BaseModel {

    @SerializedName("STATUS")
    private String mStatus;

    @SerializedName("RESPONSE")
    private Response[] mResponse;

    public final int getStatusCode() {
        return Integer.parseInt(mStatus);
    }

    public final Response[] getResponses() {
        return mResponse;
    }

    public static class Response {

        @SerializedName("REQUEST_CD")
        private String mRequestCode;

        /**
         * Filled from the ACTIVITY_CD key and returned by getActivationCode.
         */
        @SerializedName("ACTIVITY_CD")
        private String mActivationCode;

        @SerializedName("USER_ID")
        private String mUserId;

        public final String getRequestCode() {
            return mRequestCode;
        }

        public final String getActivationCode() {
            return mActivationCode;
        }

        public final String getUserId() {
            return mUserId;
        }
    }
}
