/*
 * Parsed reply to the positive-pay OTP call; getStatus runs Integer.parseInt on STATUS, which
 * throws if STATUS is absent.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class PositavePayOTPResModel extends BaseModel {

    @SerializedName("STATUS")
    private String mStatus;

    @SerializedName("MESSAGE")
    private String mMessage;

    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }
}
