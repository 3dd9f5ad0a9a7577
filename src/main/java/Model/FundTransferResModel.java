/*
 * Parses a fund-transfer submission reply. STATUS is held as text and parsed to an int by
 * getStatusCode. RESPONSE is an array whose entries hold activity code, user ID and request code.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class FundTransferResModel extends BaseModel {

    @SerializedName("RESPONSE")
    private Response[] response;

    @SerializedName("STATUS")
    private String status;

    public FundTransferResModel.Response[] getResponse() {
        return response;
    }

    /**
     * Throws NumberFormatException for a null or non-numeric STATUS.
     */
    public int getStatusCode() {
        return Integer.parseInt(this.status);
    }


    /**
     * Only the request code has a getter; the other two values are filled by Gson and kept inside
     * the entry.
     */
    public static class Response {

        @SerializedName("ACTIVITY_CD")
        private String activityCode;

        @SerializedName("USER_ID")
        private String userId;

        @SerializedName("REQUEST_CD")
        private String requestCode;

        public String getRequestCode() {
            return requestCode;
        }
    }

}
