/*
 * Gson-mapped reply to a beneficiary addition: a STATUS string read as an int, plus an optional
 * RESPONSE array of Responce entries giving an activity code, request code and user id.
 */
package Model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AddBeneficiaryResModel extends BaseModel {
    @SerializedName("STATUS")
    private String mStatus;

    public int getStatusCode() {
        // Throws NumberFormatException when STATUS is missing or not numeric.
        return Integer.parseInt(mStatus);
    }


    @SerializedName("RESPONSE")
    @Nullable
    Responce[] responce;

    public Responce[] getResponces() {
        return responce;
    }

    /**
     * Non-static inner class, so outside code cannot build one with a plain new Responce() without
     * an enclosing reply.
     */
    public class Responce {
        @SerializedName("ACTIVITY_CD")
        @Nullable
        String activitycode;

        @SerializedName("REQUEST_CD")
        @Nullable
        String requestcode;

        @SerializedName("USER_ID")
        @Nullable
        String userid;

        public String getActivityCode() {
            return activitycode;
        }


        public String getRequestCode() {
            return requestcode;
        }


        public String getUserId() {
            return userid;
        }
    }
}
