/*
 * Gson target for the card-list reply: STATUS arrives as a string and RESPONSE as an array of card
 * entries. Callers read the entries through getResponses and the status through getStatusCode,
 * which parses the string on every call.
 */
package Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AtmCardListRes extends BaseModel implements Serializable {
    @SerializedName("STATUS")
    private String mStatus;

    @SerializedName("RESPONSE")
    private Response[] mResponses;

    public final Response[] getResponses() {
        return mResponses;
    }

    /**
     * Integer.parseInt throws NumberFormatException when STATUS is missing (null) or is not a
     * plain integer; for example "00" gives 0 but "OK" throws.
     */
    public final int getStatusCode() {
        return Integer.parseInt(mStatus);
    }

    public static class Response implements Serializable {
        @SerializedName("SWITCH")
        @Expose
        private String switchValue;
        @SerializedName("CARD_NO")
        @Expose
        private String cardNo;
        @SerializedName("MASK_CARD")
        @Expose
        private String maskCard;

        @SerializedName("MOBILE_NO")
        @Expose
        private String mobileNo;

        @SerializedName("CARD_ID")
        @Expose
        private String cardId;
        public final String getCardId() {
            return cardId;
        }

        public final String getCardNo() {
            return cardNo;
        }

        public final String getMaskCard() {
            return maskCard;
        }

        public final String getSwitchValue() {
            return switchValue;
        }

    }
}
