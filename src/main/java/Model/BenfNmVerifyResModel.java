/*
 * Maps the beneficiary-name check response: STATUS, MESSAGE and an array of entries, each carrying
 * BENF_NAME, RESP_CD and RESP_DESC.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class BenfNmVerifyResModel extends BaseModel {

    @SerializedName("STATUS")
    private String mStatus;

    @SerializedName("MESSAGE")
    private String mMessage;

    @SerializedName("RESPONSE")
    private Response[] mResponse;

    public final Response[] getResponse() {
        return mResponse;
    }

    /**
     * Parses STATUS each time it is called, so null or non-numeric text makes Integer.parseInt
     * throw NumberFormatException.
     */
    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }

    public final String getMessage() {
        return mMessage;
    }

    /**
     * Every entry field has a getter and is returned as the raw string, with no conversion.
     */
    public static class Response {

        @SerializedName("BENF_NAME")
        private String mBENF_NAME;

        @SerializedName("RESP_CD")
        private String mRESP_CD;

        @SerializedName("RESP_DESC")
        private String mRESP_DESC;

        public final String getBenfName() {
            return mBENF_NAME;
        }

        public final String getRespCode() {
            return mRESP_CD;
        }

        public final String getRespDesc() {
            return mRESP_DESC;
        }

    }
}
