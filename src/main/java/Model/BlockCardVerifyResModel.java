/*
 * Verify-step response for card blocking. Only STATUS is readable, parsed to an int, and Response
 * declares no fields.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class BlockCardVerifyResModel extends BaseModel {

    @SerializedName("STATUS")
    private String mStaus;

    @SerializedName("RESPONSE")
    private Response[] mResponse;

    public final int getStatus() {
        return Integer.parseInt(mStaus);
    }

    public static class Response {

    }
}
