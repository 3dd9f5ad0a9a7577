/*
 * Reads MESSAGE, STATUS and a RESPONSE array from JSON; the Response type declares no fields, so
 * its elements carry no parsed data.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class NachMndtCancelVerifyResModel extends BaseModel {
    @SerializedName("MESSAGE")
    private String mMESSAGE;
    @SerializedName("RESPONSE")
    private Response[] mResponse;


    @SerializedName("STATUS")
    private String mStaus;

    public final String getMessage() {
        return mMESSAGE;
    }
    public final int getStatus() {
        // Throws NumberFormatException if STATUS is null or not an integer.
        return Integer.parseInt(mStaus);
    }
    public static class Response{

    }
}
