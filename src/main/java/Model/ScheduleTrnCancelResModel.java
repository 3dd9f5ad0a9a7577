/*
 * Parsed cancel reply; getResponseCode runs Integer.parseInt on STATUS, which throws if STATUS is
 * missing.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class ScheduleTrnCancelResModel extends BaseModel {

    @SerializedName("STATUS")
    private String mStatus;

    public final int getResponseCode() {
        return Integer.parseInt(mStatus);
    }
}
