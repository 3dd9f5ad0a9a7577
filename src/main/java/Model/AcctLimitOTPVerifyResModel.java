/*
 * Gson-mapped reply with a numeric-string STATUS, a MESSAGE and Response rows that echo user id,
 * activity code, request code and reference number.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class AcctLimitOTPVerifyResModel extends BaseModel {
    @SerializedName("RESPONSE")
    private Response[] mResponses;

    @SerializedName("STATUS")
    private String mStatus;

    @SerializedName("MESSAGE")
    private  String mMESSAGE;


    /**
     * Throws NumberFormatException when STATUS is null or not numeric.
     */
    public int getStatusCode() {
        return Integer.parseInt(mStatus);
    }


    public Response[] getResponses() {
        return mResponses;
    }



    /**
     * Static nested row; fields absent from the JSON stay null, and getters return them as
     * received.
     */
    public static class Response  {
        @SerializedName("USER_ID")
        private String mUSER_ID;
        @SerializedName("ACTIVITY_CD")
        private String mACTIVITY_CD;
        @SerializedName("REQUEST_CD")
        private  String mREQUEST_CD;
        @SerializedName("REQ_REF_NO")
        private  String mREQ_REF_NO;

        public String getActivityCd() {
            return mACTIVITY_CD;
        }


        public String getUserId() {
            return mUSER_ID;
        }
    }
}
