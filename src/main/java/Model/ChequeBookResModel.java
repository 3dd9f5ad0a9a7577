/*
 * Maps a cheque-book request response: STATUS plus an array of entries carrying request code,
 * activity code and user id.
 */
package Model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ChequeBookResModel extends BaseModel {

    @SerializedName("STATUS")
    private String mStatus;

    /**
     * Nullable only annotates the field, so callers must null-check getResponses themselves;
     * nothing here substitutes an empty array.
     */
    @Nullable
    @SerializedName("RESPONSE")
    private Response[] mResponses;


    public final Response[] getResponses() {
        return mResponses;
    }

    /**
     * Parses STATUS on every call and throws NumberFormatException on null or non-numeric text.
     */
    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }

    public static class Response  {

        @Nullable
        @SerializedName("REQUEST_CD")
        private String requestcode;

        @Nullable
        @SerializedName("ACTIVITY_CD")
        private String activitycode;

        @Nullable
        @SerializedName("USER_ID")
        private String userid;

        public final String getActivityCode() {
            return activitycode;
        }

        public final String getRequestCode() {
            return requestcode;
        }

        public final String getUserId() {
            return userid;
        }

    }
}
