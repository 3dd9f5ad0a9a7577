/*
 * Parses STATUS and a RESPONSE array of customer and user ids; only the status has a getter, which
 * parses it to an int.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class PasswordResetVerifyResModel extends BaseModel {

@SerializedName("STATUS")
private String mStatus;

@SerializedName("RESPONSE")
private Response[] mResponse;

  public final  int getStatus()
      {
            return Integer.parseInt(mStatus);
      }

public static class Response{
@SerializedName("CUSTOMER_ID")
private String mCustomerId;

@SerializedName("USER_ID")
private String mUserId;
}
}
