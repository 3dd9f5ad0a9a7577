/*
 * Holds a Gson-parsed reply in which only the status can be read. RESPONSE items are parsed into
 * ACTIVITY_CD and TRAN_CD fields that no getter exposes.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class UpdateNarrationResModel extends BaseModel
{
    public static class Response{


        @SerializedName("ACTIVITY_CD")
        private String mActivityCode;

        @SerializedName("TRAN_CD")
        private String mTransactionCode;

    }

    @SerializedName("RESPONSE")
    private Response[] mResponse;

    @SerializedName("STATUS")
    private String mStatus;

    /**
     * Throws NumberFormatException if STATUS is missing or is not an integer string.
     */
    public final int getStatusCode() {
        return Integer.parseInt(mStatus);
    }
}
