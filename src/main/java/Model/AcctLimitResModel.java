/*
 * Gson-mapped, Serializable reply whose Response rows each describe one limit: the current user
 * limit, the maximum limit, a description, a transaction type and two status strings. All values
 * stay strings; getStatusCode parses only the top-level STATUS.
 */
package Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AcctLimitResModel extends BaseModel implements Serializable {
    @SerializedName("RESPONSE")
    private Response[] mResponses;

    @SerializedName("STATUS")
    private String mStatus;

    public int getStatusCode() {
        return Integer.parseInt(mStatus);
    }


    public Response[] getResponses() {
        return mResponses;
    }
    public static class Response implements Serializable {
        @SerializedName("USER_LIMIT")
        private String mUSER_LIMIT;
        @SerializedName("DESCRIPTION")
        private String mDESCRIPTION;
        @SerializedName("TRN_TYPE")
        private  String mTRN_TYPE;
        @SerializedName("MAX_LIMIT")
        private  String mMAX_LIMIT;
        /**
         * This row-level STATUS is separate from the reply's own STATUS, and getStatus returns it
         * unparsed.
         */
        @SerializedName("STATUS")
        private  String  mSTATUS;
        @SerializedName("LIMIT_STATUS")
        private  String  mLIMIT_STATUS;

        /**
         * Limits are strings; compare them only after parsing, since "900" sorts after "1000" as
         * text.
         */
        public String getUserLimit() {
            return mUSER_LIMIT;
        }
        public String getDescription() {
            return mDESCRIPTION;
        }
        public String getTrnType() {
            return mTRN_TYPE;
        }
        public String getMaxLimit() {
            return mMAX_LIMIT;
        }
        public String getStatus() {
            return mSTATUS;
        }
        public String getLimitStatus() {
            return mLIMIT_STATUS;
        }

}

}
