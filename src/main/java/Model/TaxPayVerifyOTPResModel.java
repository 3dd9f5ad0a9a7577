/*
 * Holds a Gson-parsed reply in which only MESSAGE and the status can be read. Response declares no
 * fields, so RESPONSE items parse as empty objects, and COLOR has no getter.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class TaxPayVerifyOTPResModel extends BaseModel
{
    public static class Response{

    }

    @SerializedName("COLOR")
    private String mCOLOR;

    @SerializedName("MESSAGE")
    private String mMESSAGE;

    @SerializedName("RESPONSE")
    private Response[] mResponse;

    @SerializedName("STATUS")
    private String mStaus;

    public final String getMessage() {
        return mMESSAGE;
    }

    public final int getStatusCode() {
        return Integer.parseInt(mStaus);
    }
}
