/*
 * Gson target for the reply to a green-PIN OTP step: MESSAGE, a string STATUS and an array of
 * Response entries. getStatusCode parses STATUS with Integer.parseInt on each call, so a null or
 * non-numeric value throws NumberFormatException.
 */
package Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AtmGreenPinOTPResModel extends BaseModel implements Serializable {

    @SerializedName("MESSAGE")
    private String mMessage;

    @SerializedName("STATUS")
    private String mStatus;

    @SerializedName("RESPONSE")
    private AtmGreenPinOTPResModel.Response[] mResponses;

    public final AtmGreenPinOTPResModel.Response[] getResponses() {
        return mResponses;
    }

    public final int getStatusCode() {
        return Integer.parseInt(mStatus);
    }

    /**
     * Its fields have no getters, so Gson fills them but other code can only pass an entry along
     * whole. The nested key and switch types come from AtmGreenPinResModel.Response.
     */
    public static class Response implements Serializable {

        @SerializedName("USER_ID")
        private String USER_ID;

        @SerializedName("SEQ_NUMBER")
        private String SEQ_NUMBER;

        @SerializedName("REQUEST_CD")
        private String REQUEST_CD;

        @SerializedName("SWITCH")
        private String SWITCH;

        @SerializedName("ACTIVITY_CD")
        private String ACTIVITY_CD;

        @SerializedName("REPLACE_KEY")
        private AtmGreenPinResModel.Response.REPLACE_KEY mREPLACE_KEY[];

        @SerializedName("SWITCH_DATA")
        private AtmGreenPinResModel.Response.SWITCH_DATA mSWITCH_DATA;
    }
}
