/*
 * Gson target for a reply holding a REQUEST_CD string and an integer STATUS, read back through two
 * final getters.
 */
package Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AsbaApplyRes extends BaseModel {

    @SerializedName("REQUEST_CD")
    @Expose
    private String requestCd;

    /**
     * Gson converts the STATUS value to an int when it fills this field.
     */
    @Expose
    @SerializedName("STATUS")
    private int status;


    public final int getStatus() {
        return status;
    }


    public final String getRequestCd() {
        return requestCd;
    }


}
