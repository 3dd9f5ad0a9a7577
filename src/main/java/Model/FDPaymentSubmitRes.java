/*
 * Receives the reply to a payment submission. Gson reads STATUS straight into an int, which stays
 * 0 if the key is absent, and REQUEST_CD into a String.
 */
package Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FDPaymentSubmitRes extends BaseModel {

    @Expose
    @SerializedName("STATUS")
    private int status;

    @Expose
    @SerializedName("REQUEST_CD")
    private String requestCode;

    public int getStatus() {
        return status;
    }

    public String getRequestCode() {
        return requestCode;
    }
}
