/*
 * Maps an MMID cancel response: STATUS plus entries holding RESP_CD, RESP_DESC, ACCT_NO, MOBILE_NO
 * and MMID.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class CancelMmidResModel extends BaseModel {

    @SerializedName("STATUS")
    private String mStatus;

    @SerializedName("RESPONSE")
    private Response[] mResponses;

    public final Response[] getResponses() {
        return mResponses;
    }

    /**
     * Throws NumberFormatException if STATUS is null or not numeric.
     */
    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }

    public static class Response {

        @SerializedName("RESP_CD")
        private String mResCode;

        @SerializedName("RESP_DESC")
        private String mResDesc;

        @SerializedName("ACCT_NO")
        private String mAccountNo;

        @SerializedName("MOBILE_NO")
        private String mMobileNo;

        @SerializedName("MMID")
        private String mMmid;

        /**
         * Only the description has a getter; the other four entry fields are filled but cannot be
         * read from outside.
         */
        public final String getResDesc() {return mResDesc;}


    }
}
