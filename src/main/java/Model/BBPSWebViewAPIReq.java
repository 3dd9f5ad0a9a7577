/*
 * Request body holding one mobile number, set by the constructor and serialised under the key
 * mobileNumber.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class BBPSWebViewAPIReq extends BaseModel {

    @SerializedName("mobileNumber")
    private String mobileNumber;

    public BBPSWebViewAPIReq(String mobileNumber){
        this.mobileNumber = mobileNumber;
    }
}
