/*
 * Reply to a payment. Gson fills MESSAGE, STATUS and a RESPONSE list whose entries echo the user,
 * account and mobile details and carry a reference code. getStatus parses STATUS to an int and
 * throws NumberFormatException when it is missing or non-numeric.
 */
package billpay.model;

import Model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnPaymentRes extends BaseModel {


    @SerializedName("MESSAGE")
    @Expose
    private String message;
    @SerializedName("STATUS")
    @Expose
    private String status;
    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> response = null;

    public final String getMessage() {
        return message;
    }
    public final List getResponse() {
        return response;
    }
    public final int getStatus() {
        return Integer.parseInt(status);
    }

    public class RESPONSE {

        @SerializedName("MOBILE_NO")
        @Expose
        private String mobileNo;
        @SerializedName("USER_ID")
        @Expose
        private String userId;
        @SerializedName("ACCT_NO")
        @Expose
        private String acctNo;
        @SerializedName("ACTIVITY_CD")
        @Expose
        private String activityCd;
        @SerializedName("BBPS_REF_CD")
        @Expose
        private String bbpsRefCd;

        /**
         * This is the only getter on an entry; the echoed user, account, mobile and activity
         * fields are mapped from JSON but not exposed.
         */
        public final String getBbpsRefCode(){
            return bbpsRefCd;
        }

    }
}
