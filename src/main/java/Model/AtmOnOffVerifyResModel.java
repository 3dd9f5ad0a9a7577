/*
 * Maps the ATM on/off verify response: STATUS plus RESPONSE entries carrying activity code,
 * request code, user id and REQ_REF_NO, of which only activity code and user id have getters.
 */
package Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AtmOnOffVerifyResModel extends BaseModel {

    @SerializedName("STATUS")
    private String mStaus;

    @SerializedName("RESPONSE")
    private Response[] mResponse;

    public final Response[] getResponse() {
        return mResponse;
    }

    /**
     * STATUS is stored as a String and converted here, so null or non-numeric text throws
     * NumberFormatException.
     */
    public final int getStatus() {
        return Integer.parseInt(mStaus);
    }

    public static class Response {

        /**
         * Expose only changes mapping when the Gson instance is built to exclude fields that lack
         * it; otherwise SerializedName alone decides the key.
         */
        @Expose
        @SerializedName("ACTIVITY_CD")
        private String activityCode;

        @Expose
        @SerializedName("REQUEST_CD")
        private String requestCode;

        @Expose
        @SerializedName("USER_ID")
        private String userId;

        @Expose
        @SerializedName("REQ_REF_NO")
        private String reqRefNo;

        public final String getActivityCode() {
            return activityCode;
        }

        public final String getUserId() {
            return userId;
        }
    }
}
