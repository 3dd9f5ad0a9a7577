/*
 * Parses a MESSAGE, a STATUS string and a RESPONSE array whose records carry activity, user and
 * request codes; REQUEST_CD is the same key that NachMndtCancelVerifyReqModel sends.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class NachMandateCancelResModel extends BaseModel {


    @SerializedName("MESSAGE")
    private String mMESSAGE;
    @SerializedName("RESPONSE")
    private Response[] mResponse;

    public final String getMessage() {
        return mMESSAGE;
    }

    public final Response[] getResponse() {
        return mResponse;
    }
    @SerializedName("STATUS")
    private String mStatus;


    /**
     * Parses STATUS on each call; a null or non-numeric value throws NumberFormatException.
     */
    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }


    public static class Response {
        @SerializedName("ACTIVITY_CD")
        private String mACTIVITY_CD;
        @SerializedName("USER_ID")
        private String mUSER_ID;

        public final String getRequestCd() {
            return mREQUEST_CD;
        }

        /**
         * Declared after its getter; Gson binds fields by annotation, so declaration order does
         * not matter.
         */
        @SerializedName("REQUEST_CD")
        private String mREQUEST_CD;
    }
}
