/*
 * Request body for the user's beneficiary list, sending only USER_ID and ACTIVITY_CD.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class GetBeneficiariesReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActiviyCode;

    public GetBeneficiariesReqModel(String userId, String activiyCode) {
        this.mUserId = userId;
        this.mActiviyCode = activiyCode;
    }
}
