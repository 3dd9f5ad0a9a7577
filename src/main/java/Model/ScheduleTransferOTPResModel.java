/*
 * Gson parses the reply to the scheduled-transfer OTP step into a STATUS string and Response
 * entries holding a user ID and the ACTIVITY_CD value; getStatus turns STATUS into an int with
 * Integer.parseInt.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ScheduleTransferOTPResModel extends BaseModel {

    @SerializedName("RESPONSE")
    private Response[] mResponses;

    @SerializedName("STATUS")
    private String mStatus;

    public final Response[] getResponses() {
        return mResponses;
    }

    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }

    public static class Response {

        @SerializedName("USER_ID")
        private String mUserId;

        @SerializedName("ACTIVITY_CD")
        private String mActivationCode;

        public final String getUserId() {
            return mUserId;
        }

        public final String getActivationCode() {
            return mActivationCode;
        }
    }
}
