/*
 * Gson parses a pending-cheque-book reply into a STATUS string and an array of Response entries,
 * each holding a request reference, date, leaf count and per-request status as text.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class PendingChequebookResModel extends BaseModel {

    @SerializedName("STATUS")
    private String mStatus;

    @SerializedName("RESPONSE")
    private Response[] mResponse;

    /**
     * Parses STATUS on each call, so "0" gives 0. Integer.parseInt throws NumberFormatException
     * when STATUS is missing (null) or not a whole number.
     */
    public final int getStatusCode() {
        return Integer.parseInt(mStatus);
    }

    public final Response[] getResponses() {
        return mResponse;
    }

    public static class Response {

        @SerializedName("REQ_REF_NO")
        private String mReqRefNo;

        @SerializedName("REQ_DATE")
        private String mReqDate;

        @SerializedName("NO_OF_LEAF")
        private String mNoOfLeaf;

        @SerializedName("STATUS")
        private String mStatus;

        public final String getReqRefNo() {
            return mReqRefNo;
        }

        public final String getReqDate() {
            return mReqDate;
        }

        public final String getNoOfLeaf() {
            return mNoOfLeaf;
        }

        public final String getStatus() {
            return mStatus;
        }
    }
}
