/*
 * Holds what an alert shows: a type string, the message and an image bitmap, all set once through
 * the constructor.
 */
package utility;

import android.graphics.Bitmap;

public class AlertMsgDailog {

    public String type;
    public String message;
    public Bitmap image;

    public AlertMsgDailog(String type, String message, Bitmap image) {
        this.type = type;
        this.message = message;
        this.image = image;
    }
}
