/*
 * Process-wide static flags and lists shared by the app's screens: booleans that any class can
 * read or set, and four string arrays of package names and system paths, grouped as root
 * management, dangerous apps, root cloaking and read-only mounts.
 */
package utility;

public class Consts {

    public static Boolean sessionFlag = Boolean.FALSE;
    public static boolean isReady;
    public static boolean appInBackground;
    public static boolean isOtherServices;
    public static boolean fromOtherServices;
    /**
     * Starts true, unlike the other flags, which start false, so code that reads it before
     * anything sets it sees a registered device.
     */
    public static boolean isDeviceRegistered = true;

    public static String[] rootManagementPackages = {"com.noshufou.android.su", "com.noshufou.android.su.elite",
            "eu.chainfire.supersu", "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
            "com.topjohnwu.magisk"};
    public static String[] dangerousAppPackages = {"com.koushikdutta.rommanager", "com.koushikdutta.rommanager.license",
            "com.dimonvideo.luckypatcher", "com.chelpus.lackypatch", "com.ramdroid.appquarantine",
            "com.ramdroid.appquarantinepro"};
    public static String[] rootCloakingPackages = {"com.devadvance.rootcloak", "com.devadvance.rootcloakplus",
            "de.robv.android.xposed.installer", "com.saurik.substrate", "com.zachspong.temprootremovejb",
            "com.amphoras.hidemyroot", "com.amphoras.hidemyrootadfree", "com.formyhm.hiderootPremium",
            "com.formyhm.hideroot"};
    public static String[] readOnlyMountPaths = {"/system", "/system/bin", "/system/sbin", "/system/xbin",
            "/vendor/bin", "/sbin"};
}
