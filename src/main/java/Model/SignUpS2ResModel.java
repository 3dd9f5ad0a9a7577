/*
 * Gson parses the second sign-up reply into a STATUS string and Serializable Response entries that
 * carry only a USER_ID; getStatus converts STATUS with Integer.parseInt.
 */
package Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignUpS2ResModel extends BaseModel {
    @SerializedName("STATUS")
    private String mStatus;
    @SerializedName("RESPONSE")
    private Response[] mResponse;

    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }

    public final Response[] getResponse() {
        return mResponse;
    }

    public static class Response implements Serializable {
        @SerializedName("USER_ID")
        private String mUserId;

        public final String getUserId() {
            return mUserId;
        }
    }
}
