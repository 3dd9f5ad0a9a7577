/*
 * Static pass-throughs to Android platform APIs: a self-permission check for updating device
 * stats, the UserManager system-service lookup and four StaticLayout.Builder setters. Each method
 * forwards its arguments unchanged and returns the platform result, if there is one, as is.
 */
package unnamed;

import android.content.Context;
import android.os.UserManager;
import android.text.StaticLayout;
import android.text.TextUtils;

public abstract class ApiCompatHelper {
    public static int checkUpdateDeviceStatsPermission(Context context) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the calling process.
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static Object getUserManager(Context context) {
        return context.getSystemService(UserManager.class);
    }

    public static void setLineSpacing(StaticLayout.Builder builder, float spacingAdd, float spacingMult) {
        builder.setLineSpacing(spacingAdd, spacingMult);
    }

    public static void setMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static void setEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt where) {
        builder.setEllipsize(where);
    }

    public static void setHyphenationFrequency(StaticLayout.Builder builder, int frequency) {
        builder.setHyphenationFrequency(frequency);
    }
}
