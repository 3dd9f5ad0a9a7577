/*
 * Holds the MESSAGE and STATUS fields of a JSON reply; getStatus turns the STATUS text into an int
 * on each call.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ModifyBeneficiaryOTPResModel extends BaseModel {
    @SerializedName("MESSAGE")
    private String mMESSAGE;
    @SerializedName("STATUS")
    private String mStatus;

    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }

    public final String getMessage() {
        return mMESSAGE;
    }
}
