/*
 * Gson parses the first sign-up reply into a STATUS string and Response entries holding a customer
 * ID, ACTIVATION_CD and mobile number; getStatus converts STATUS with Integer.parseInt.
 */
package Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignUpS1ResModel extends BaseModel {
    @SerializedName("STATUS")
    private String mStatus;
    @SerializedName("RESPONSE")
    private Response[] mResponse;

    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }

    public final Response[] getResponse() {
        return mResponse;
    }

    /**
     * Implements Serializable, so a single Response can go through Java serialization; its three
     * String fields are all it carries.
     */
    public static class Response implements Serializable {
        @SerializedName("CUSTOMER_ID")
        private String mCustomerId;
        @SerializedName("ACTIVATION_CD")
        private String mActivationCode;
        @SerializedName("MOBILE_NO")
        private String mMobileNo;

        public final String getCustomerId() {
            return mCustomerId;
        }

        public final String getActivationCode() {
            return mActivationCode;
        }

        public final String getMobileNo() {
            return mMobileNo;
        }
    }
}
