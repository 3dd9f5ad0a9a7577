/*
 * Request body that names a screen by SCREEN_CD, with no user or activity fields.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class GetScreenMsg_ReqModel extends BaseModel {

    @SerializedName("SCREEN_CD")
    private String mScreenCd;

    public GetScreenMsg_ReqModel(String screenCd) {
        this.mScreenCd = screenCd;
    }
}
