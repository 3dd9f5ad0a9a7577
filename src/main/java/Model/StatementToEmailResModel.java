/*
 * Gson parses the statement-mail reply into status, message and MAIL_ID strings. getStatus throws
 * NumberFormatException from Integer.parseInt if STATUS is missing or non-numeric.
 */
package Model;

import com.google.gson.annotations.SerializedName;

public class StatementToEmailResModel extends BaseModel {

    @SerializedName("STATUS")
    private String mStatus;

    @SerializedName("MESSAGE")
    private String mMessage;

    @SerializedName("MAIL_ID")
    private String mMailId;

    public int getStatus() {
        return Integer.parseInt(mStatus);
    }

    public String getMessage() {
        return mMessage;
    }

    public String getMailId() {
        return mMailId;
    }
}
