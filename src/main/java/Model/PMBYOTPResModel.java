/*
 * Parses STATUS, MESSAGE and a RESPONSE array of records holding a reference number, a request
 * code, a user id and an activity code. Getters cover the array, the status as an int, and the
 * user and activity codes.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class PMBYOTPResModel extends BaseModel {
    @SerializedName("STATUS")
    private String mStaus;

    @SerializedName("MESSAGE")
    private String mMessage;

    public final Response[] getResponse() {
        return mResponse;
    }

    @SerializedName("RESPONSE")
    private Response[] mResponse;

   /**
    * Throws NumberFormatException if STATUS is missing or non-numeric.
    */
   public final int getStatus() { return Integer.parseInt(mStaus);}

    public static class Response {
        @SerializedName("REQ_REF_NO")
        private String mRefRefNo;

        @SerializedName("REQUEST_CD")
        private String mRequestCode;

        @SerializedName("USER_ID")
        private String mUserId;
        @SerializedName("ACTIVITY_CD")
        private String mActivityCode;

        public final String getActivityCode() {
            return mActivityCode;
        }

        public final String getUserId() {
            return mUserId;
        }
    }
}
