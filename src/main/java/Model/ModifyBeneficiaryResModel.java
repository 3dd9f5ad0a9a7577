/*
 * Maps a JSON reply whose RESPONSE array holds activity, request and user codes; getResponse
 * returns that array and getStatus parses STATUS.
 */
package Model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ModifyBeneficiaryResModel extends BaseModel {
   @SerializedName("RESPONSE")
    private Response[] mResponse;
    @SerializedName("STATUS")
    private String mStatus;
    public final Response[] getResponse() {
        return mResponse;
    }
    /**
     * Throws NumberFormatException if STATUS was missing or is not a whole number.
     */
    public final int getStatus() {
        return Integer.parseInt(mStatus);
    }
  public class Response{
      @SerializedName("ACTIVITY_CD")
      @Nullable
      String activitycode;
      @SerializedName("REQUEST_CD")
      @Nullable
      String req_cd;
      @SerializedName("USER_ID")
      @Nullable
      String userid;

      public final  String getReqCd() {
          return req_cd;
      }
  }

}
