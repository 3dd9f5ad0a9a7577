/*
 * Parses STATUS and a RESPONSE array whose records hold user, activity, mobile and account fields
 * plus an IMPS reference code; the reference code is the only record field with a getter.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class P2AFundTransferResModel extends BaseModel {


    @SerializedName("RESPONSE")
    private Response[] mResponse;
    @SerializedName("STATUS")
    private String mStatus;

    public final Response[] getResponse() {
        return mResponse;
    }

    /**
     * Throws NumberFormatException when STATUS is null or not numeric.
     */
    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }


    public static class Response {
        @SerializedName("USER_ID")
        private String mUserId;
        @SerializedName("ACTIVITY_CD")
        private String mActivityCode;
        @SerializedName("MOBILE_NO")
        private String mMobileNo;
        @SerializedName("ACCT_NO")
        private String mAccountNo;
        @SerializedName("IMPS_REF_CD")
        private String mImpsRefCode;

        public final  String getImpsRefCode() {
            return mImpsRefCode;
        }
    }
}
