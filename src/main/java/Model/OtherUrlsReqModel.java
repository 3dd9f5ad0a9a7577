/*
 * Request body carrying only CHANNEL, set to "M" on every instance.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class OtherUrlsReqModel extends BaseModel {
    @SerializedName("CHANNEL")
    private String mChannel ="M";

}
