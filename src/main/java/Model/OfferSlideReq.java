/*
 * Request body whose only field, CHANNEL, is always "M".
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class OfferSlideReq extends BaseModel {

    @SerializedName("CHANNEL")
    private String mChannel ="M";

}
