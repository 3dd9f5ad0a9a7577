/*
 * Holds the MESSAGE and STATUS of a JSON reply; only STATUS has a getter, which parses it to an
 * int.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class OtpResentResModel extends BaseModel {

    @SerializedName("MESSAGE")
    private String mMessage;
    @SerializedName("STATUS")
    private String mStatus;

    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }

}
