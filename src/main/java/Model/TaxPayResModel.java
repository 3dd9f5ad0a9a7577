/*
 * Holds a Gson-parsed reply whose RESPONSE array items expose only REQUEST_CD through a getter.
 * ACCT_NO and ACTIVITY_CD are parsed but have no accessor.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class TaxPayResModel extends BaseModel
{

    public static class Response{


        @SerializedName("ACCT_NO")
        private String mACCT_NO;

        @SerializedName("ACTIVITY_CD")
        private String mACTIVITY_CD;

        @SerializedName("REQUEST_CD")
        private String mREQUEST_CD;

        public final String getRequestCode(){
            return mREQUEST_CD;
        }

    }

    @SerializedName("MESSAGE")
    private String mMESSAGE;

    @SerializedName("RESPONSE")
    private Response[] mResponses;

    @SerializedName("STATUS")
    private String mStatus;

    public final String getMessage() {
        return mMESSAGE;
    }

    public final Response[] getResponses(){
        return mResponses;
    }

    /**
     * Parses STATUS on each call; a missing or non-integer value throws NumberFormatException.
     */
    public final int getStatusCode() {
        return Integer.parseInt(mStatus);
    }
}
