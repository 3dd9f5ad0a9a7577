/*
 * Beneficiary-delete response exposing only STATUS as an int; null or non-numeric text throws
 * NumberFormatException.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class DelBeneficiaryResModel extends BaseModel {

    @SerializedName("STATUS")
    private String mStatus;

    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }
}
