/*
 * Parses a transfer verification reply. STATUS is text that getStatusCode converts to an int,
 * throwing NumberFormatException if it is absent or not numeric. RESPONSE is an array of entries
 * giving the transaction reference and a response description.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class FundTransferP2PVerifyResModel extends BaseModel {

    @SerializedName("RESPONSE")
    private Response[] response;

    @SerializedName("STATUS")
    private String status;

    /**
     * Null when RESPONSE is absent; entries are returned in JSON order.
     */
    public FundTransferP2PVerifyResModel.Response[] getResponse() {
        return response;
    }

    public int getStatusCode() {
        return Integer.parseInt(this.status);
    }


    public static class Response {

        @SerializedName("RESP_TRN_REF")
        private String refNo;

        @SerializedName("RESP_DESC")
        private String responseDesc;

        public String getRefNo() {
            return refNo;
        }

        public String getResponseDesc() {
            return responseDesc;
        }
    }

}
