/*
 * Gson target for the reply to the OTP-verify request: MESSAGE, a string STATUS and an array of
 * Response entries. getStatusCode parses STATUS on every call and throws NumberFormatException
 * when it is null or not an integer.
 */
package Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AtmGreenPinOTPSarvatraResModel extends BaseModel implements Serializable {


    @SerializedName("MESSAGE")
    private String mMessage;

    @SerializedName("STATUS")
    private String mStatus;

    @SerializedName("RESPONSE")
    private Response[] mResponses;

    public final Response[] getResponses() {
        return mResponses;
    }

    public final int getStatusCode() {
        return Integer.parseInt(mStatus);
    }

    /**
     * Only REQUEST_CD, SEQ_NUMBER and SWITCH can be read through getters. The user, activity,
     * REPLACE_KEY and SWITCH_DATA fields are filled by Gson but have no accessor here.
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
        private AtmGreenPinSarvatraResModel.Response.REPLACE_KEY mREPLACE_KEY[];

        @SerializedName("SWITCH_DATA")
        private AtmGreenPinSarvatraResModel.Response.SWITCH_DATA mSWITCH_DATA;

        public final String getRequestCd() {
            return REQUEST_CD;
        }

        public final String getSeqNumber() {
            return SEQ_NUMBER;
        }

        public final String getSwitch() {
            return SWITCH;
        }
    }
}
