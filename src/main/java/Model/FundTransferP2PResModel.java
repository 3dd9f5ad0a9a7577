/*
 * Parses a fund-transfer reply. getStatusCode turns the STATUS text into an int. RESPONSE is an
 * array of entries carrying activity code, activation code, IMPS reference, mobile number, user ID
 * and request code. Gson matches keys by @SerializedName alone, since no field uses @Expose.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class FundTransferP2PResModel extends BaseModel {

    @SerializedName("RESPONSE")
    private Response[] response;

    @SerializedName("STATUS")
    private String status;

    /**
     * Returns the parsed array itself, null when RESPONSE is missing. Callers index it directly,
     * so an empty array needs a length check first.
     */
    public FundTransferP2PResModel.Response[] getResponse() {
        return response;
    }

    /**
     * A null or non-numeric STATUS makes Integer.parseInt throw NumberFormatException.
     */
    public int getStatusCode() {
        return Integer.parseInt(this.status);
    }


    /**
     * Static nested, so Gson builds entries without an outer instance. Three of its six values are
     * readable through getters.
     */
    public static class Response {

        @SerializedName("ACTIVITY_CD")
        private String activityCode;

        @SerializedName("ACTIVATION_CD")
        private String activationCode;

        @SerializedName("IMPS_REF_CD")
        private String impsRefCode;

        @SerializedName("MOBILE_NO")
        private String mobileNo;

        @SerializedName("USER_ID")
        private String userId;

        @SerializedName("REQUEST_CD")
        private String requestCode;

        public String getActivationCode() {
            return activationCode;
        }

        public String getImpsRefCode() {
            return impsRefCode;
        }

        public String getRequestCode() {
            return requestCode;
        }
    }

}
