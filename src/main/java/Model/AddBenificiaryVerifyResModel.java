/*
 * Reply carrying only a STATUS string, which getStatusCode exposes as an int.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class AddBenificiaryVerifyResModel extends BaseModel{
    @SerializedName("STATUS")
    private String mStatus;

    public int getStatusCode() {
        return Integer.parseInt(mStatus);
    }
}
