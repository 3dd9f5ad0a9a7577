/*
 * Holds a Gson-parsed reply with a RESPONSE array whose items expose only REQUEST_CD. Response
 * implements Serializable too, which Java serialization needs for the items held in mResponses,
 * and it keeps an explicit no-argument constructor.
 */
package Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateAcctLimitResModel extends BaseModel implements Serializable
{

    @SerializedName("RESPONSE")
    private Response[] mResponses;

    @SerializedName("STATUS")
    private String mStatus;

    public final Response[] getResponses(){
        return mResponses;
    }

    public final int getStatusCode() {
        return Integer.parseInt(mStatus);
    }

    public static class Response implements Serializable
    {
        public Response(){}

        @SerializedName("ACTIVITY_CD")
        private String mACTIVITY_CD;

        @SerializedName("REQUEST_CD")
        private String mREQUEST_CD;

        @SerializedName("USER_ID")
        private String mUSER_ID;

        public final String getRequestCode() {
            return mREQUEST_CD;
        }
    }
}
