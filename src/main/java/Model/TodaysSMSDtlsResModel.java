/*
 * Holds a Gson-parsed reply whose RESPONSE array items carry SMS text. Callers check
 * getStatusCode, then read getSmsText from each item.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class TodaysSMSDtlsResModel extends BaseModel
{
    public static class Response{


        @SerializedName("ACCT_NO")
        private String mAcctNo;

        @SerializedName("SMS_TXT")
        private String mSMStxt;

        /**
         * ACCT_NO is parsed into mAcctNo but has no getter, so only the text can be read.
         */
        public final String getSmsText(){
            return mSMStxt;
        }

    }

    @SerializedName("MESSAGE")
    private String mMESSAGE;

    @SerializedName("RESPONSE")
    private Response[] mResponses;

    @SerializedName("STATUS")
    private String mStatus;

    public final String getMessage() {
        return mMESSAGE;
    }

    public final Response[] getResponses(){
        return mResponses;
    }

    public final int getStatusCode() {
        return Integer.parseInt(mStatus);
    }
}
