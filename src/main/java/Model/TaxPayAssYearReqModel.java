/*
 * Request body answered by TaxPayAssYearResModel. It sends the challan number with major and minor
 * codes, alongside the user ID and activity code, and Gson writes each under its annotated key.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class TaxPayAssYearReqModel extends BaseModel {

    @SerializedName("USER_ID")
    private String mUserId;

    @SerializedName("ACTIVITY_CD")
    private String mActivityCode;

    @SerializedName("CHALLAN_NO")
    private String mChallanNo;

    @SerializedName("MAJOR_CODE")
    private String mMajorCode;

    @SerializedName("MINOR_CODE")
    private String mMinorCode;

    public TaxPayAssYearReqModel(String userId, String activityCode, String challanNo, String majorCode, String minorCode) {
        this.mUserId = userId;
        this.mActivityCode = activityCode;
        this.mChallanNo = challanNo;
        this.mMajorCode = majorCode;
        this.mMinorCode = minorCode;
    }
}
