/*
 * Gson parses the reply into MESSAGE, STATUS and Response entries, each pairing an ASSESSYEAR
 * value with a FINYEAR value.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class TaxPayAssYearResModel extends BaseModel
{
    public static class Response{

        @SerializedName("ASSESSYEAR")
        private String mASSESSYEAR;

        @SerializedName("FINYEAR")
        private String mFINYEAR;

        /**
         * Returns the ASSESSYEAR string, while getCode returns FINYEAR.
         */
        public final String getName(){
            return mASSESSYEAR;
        }

        public final String getCode(){
            return mFINYEAR;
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
     * Integer.parseInt throws if STATUS is absent or non-numeric.
     */
    public final int getStatusCode() {
        return Integer.parseInt(mStatus);
    }
}
