/*
 * Device-registration check response. STATUS, parsed to an int by getStatus, and MESSAGE can be
 * read, while RESPONSE maps to an empty Serializable class with no getter.
 */
package Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckDeviceRegResModel extends BaseModel {

    @SerializedName("STATUS")
    private String STATUS;

    @SerializedName("MESSAGE")
    private String MESSAGE;

    @SerializedName("RESPONSE")
    private Response[] mResponse;

    public final String getMessage() {
        return MESSAGE;
    }

    public final int getStatus() {
        return Integer.parseInt(STATUS);
    }

    public static class Response implements Serializable {

    }
}
