/*
 * Response to the fee calculation, giving a status, a message and a list of fee entries, each of
 * which returns its CONV_FEE string from getConvenienceFee.
 */
package billpay.model;

import Model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalcConvenienceFeeRes extends BaseModel {

    @Expose
    @SerializedName("STATUS")
    private String status;

    /**
     * Integer.parseInt throws NumberFormatException for null or non-numeric text: "00" gives 0,
     * and "OK" throws.
     */
    public final int getStatus() {
        return Integer.parseInt(status);
    }

    @Expose
    @SerializedName("MESSAGE")
    private String message;

    public final String getMessage() {
        return message;
    }

    @Expose
    @SerializedName("RESPONSE")
    private List<RESPONSE> response = null;

    /**
     * This returns a raw List, so callers must cast each element to RESPONSE.
     */
    public final List getResponse() {
        return response;
    }


    public class RESPONSE {

        @Expose
        @SerializedName("CONV_FEE")
        private String convFee;

        public final String getConvenienceFee() {
            return convFee;
        }

    }


}
