/*
 * Gson request body for updating a transaction's narration: each field is written under the
 * upper-case key in its SerializedName rather than under its Java name.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class UpdateNarrationReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("TRAN_CD")
    private String mTranCd;

    @SerializedName("NARRATION")
    private String mNarration;

    public UpdateNarrationReqModel() {
    }

    /**
     * Stores the four values unchecked; by default Gson leaves null fields out of the JSON.
     */
    public UpdateNarrationReqModel(String userId, String activityCode, String tranCd, String narration) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mTranCd = tranCd;
        this.mNarration = narration;
    }
}
