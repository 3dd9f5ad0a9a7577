/*
 * Request body carrying USER_ID, ACTIVITY_CD and CUSTOMER_ID, set once through the constructor and
 * read only by Gson when it serializes the object.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class FDAccountDetailsReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserid;
    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;
    @SerializedName("CUSTOMER_ID")
    private String mCutomerId;

    /**
     * The only constructor, so all three values must be known when the object is built. A null
     * argument becomes a null field.
     */
    public FDAccountDetailsReqModel(String mUserid, String mActivityCode, String mCutomerId) {
        this.mUserid = mUserid;
        this.mActivityCode = mActivityCode;
        this.mCutomerId = mCutomerId;
    }
}
