/*
 * Username-availability response read from STATUS and MESSAGES. Both are returned as raw strings,
 * so callers compare the STATUS text themselves rather than an int.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class CheckUsernameAvailability_ResModel extends BaseModel {
    @SerializedName("STATUS")
    private String status;
    @SerializedName("MESSAGES")
    private String message;

    public final String getStatus() {
        return status;
    }

    public final String getMessage() {
        return message;
    }
}
