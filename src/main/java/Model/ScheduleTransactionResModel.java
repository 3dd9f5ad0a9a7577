/*
 * Gson parses the create-schedule reply into Response entries holding a user ID, ACTIVITY_CD and
 * REQUEST_CD, plus a STATUS string. getStatusCode converts STATUS with Integer.parseInt and throws
 * if it is missing or non-numeric.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ScheduleTransactionResModel extends BaseModel {

    @SerializedName("RESPONSE")
    private Response[] response;

    @SerializedName("STATUS")
    private String status;

    public ScheduleTransactionResModel.Response[] getResponse() {
        return response;
    }

    public int getStatusCode() {
        return Integer.parseInt(this.status);
    }

    public static class Response {

        @SerializedName("USER_ID")
        private String userId;

        /**
         * Filled from ACTIVITY_CD and read through getActivationCode.
         */
        @SerializedName("ACTIVITY_CD")
        private String activationCode;

        @SerializedName("REQUEST_CD")
        private String requestCode;

        public String getUserId() {
            return userId;
        }

        public String getActivationCode() {
            return activationCode;
        }

        public String getRequestCode() {
            return requestCode;
        }
    }
}
