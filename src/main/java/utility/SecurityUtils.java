/*
 * Static helpers for two jobs: string encryption with hex-style output, and a long heuristic check
 * that reports a rooted device or an emulator. encryptWithFixedKey, encryptWithKey and decrypt
 * share the cipher name that getCipherTransformation decodes from embedded Base64, and the
 * encrypting paths turn ciphertext into text through toHex. isDeviceRooted stores its Context in
 * the static appContext, which isAnyPackageInstalled reads, so package lookups only work after
 * isDeviceRooted has run at least once. The root and emulator checks run in a fixed order and stop
 * at the first one that fires, so a later check runs only when every earlier one found nothing.
 */
package utility;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.ViewUtils;

public class SecurityUtils {
    /**
     * Lookup table for toHex, which refills it from an embedded Base64 string on every call before
     * reading it.
     */
    public static char[] hexChars = "".toCharArray();
    /**
     * Each entry is joined with a file name by isFileInRootDirs and isPathInRootDirs. Entries with
     * and without a trailing slash both work, because both joins add a separator only when one is
     * missing.
     */
    public static final String[] rootPaths = {
            "/data/local/",
            "/data/local/bin/",
            "/data/local/xbin/",
            "/sbin/",
            "/su/bin/",
            "/system/bin/",
            "/system/bin/.ext/",
            "/system/bin/failsafe/",
            "/system/sd/xbin/",
            "/system/usr/we-need-root/",
            "/system/xbin/",
            "/system/app/Superuser.apk",
            "/cache",
            "/data",
            "/dev",
            "/system/etc/init.d/99SuperSUDaemon",
            "/dev/com.koushikdutta.superuser.daemon/",
            "/system/xbin/daemonsu"
    };


    /**
     * Encrypts the UTF-8 bytes of value with a key built from an embedded Base64 string and
     * returns toHex of the ciphertext. Any failure, including a null value, is printed and the
     * method returns null.
     */
    public static String encryptWithFixedKey(String value) {
        String encryptWithFixedKey = null;
        try {
            // The key is the UTF-8 encoding of the decoded text, so the key length equals that
            // text's byte length, and init throws if the cipher does not accept that length.
            byte[] raw = new String(Base64.decode("QUNVVEVBTUNCTU9CSVBSTw==".getBytes(StandardCharsets.UTF_8), 0)).getBytes("UTF8");
            Cipher makeCipher = Cipher.getInstance(getCipherTransformation());
            // Mode 1 is Cipher.ENCRYPT_MODE, and the same decoded name serves as both the
            // transformation and the key algorithm.
            makeCipher.init(1, new SecretKeySpec(raw, getCipherTransformation()));
            encryptWithFixedKey = toHex(makeCipher.doFinal(value.getBytes("UTF8")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptWithFixedKey;
    }

    /**
     * Decodes the embedded Base64 text again on every call; flag 0 is Base64.DEFAULT.
     */
    public static String getCipherTransformation() {
        return new String(Base64.decode("QUVTL0VDQi9QS0NTNVBhZGRpbmc=".getBytes(StandardCharsets.UTF_8), 0));
    }

    /**
     * Turns each byte into two table characters, high nibble first, so the output is twice as long
     * as the input. Example: byte 0xA3 gives v = 163, which yields table[10] and then table[3].
     */
    public static String toHex(byte[] bytes) {
        hexChars = new String(Base64.decode("MDEyMzQ1Njc4OUFCQ0RFRg==".getBytes(StandardCharsets.UTF_8), 0)).toCharArray();
        // This local array shadows the static field of the same name, which is why the table is
        // read below through the class name.
        char[] hexChars = new char[(bytes.length * 2)];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 255 turns a negative byte such as -93 into 163, so both v >>> 4 and v &
            // 15 stay within 0 to 15.
            int v = bytes[j] & 255;
            hexChars[j * 2] = SecurityUtils.hexChars[v >>> 4];
            hexChars[(j * 2) + 1] = SecurityUtils.hexChars[v & 15];
        }
        return new String(hexChars);
    }

    // Checks for signs of a rooted device or an emulator.
    public static boolean isDeviceRooted(Context context) {
        // Must be assigned first, because isAnyPackageInstalled and the package and service
        // queries further down read appContext.
        appContext = context;
        if (isAnyPackageInstalled(new ArrayList(Arrays.asList(Consts.rootManagementPackages)))) {
            return true;
        }
        // The dangerous-app package names are copied into a mutable list in the same way before
        // the same lookup.
        ArrayList<String> pkgList = new ArrayList();
        pkgList.addAll(Arrays.asList(Consts.dangerousAppPackages));
        if (isAnyPackageInstalled(pkgList)) {
            return true;
        }
        // su and busybox are looked for only as direct children of each rootPaths entry.
        if (isFileInRootDirs("su")) {
            return true;
        }
        if (isFileInRootDirs("busybox")) {
            return true;
        }
        // Each entry maps a property name to the value that marks a debuggable or insecure build.
        // A getprop line matches when it contains the key and also the value in brackets, for
        // example ro.secure together with [0].
        HashMap<String, String> roProps = new HashMap();
        roProps.put("ro.debuggable", "1");
        roProps.put("ro.secure", "0");
        String[] lines = null;
        try {
            InputStream inputStream = Runtime.getRuntime().exec("getprop").getInputStream();
            if (inputStream != null) {
                // The \A delimiter makes next() return the whole output as one token. Empty output
                // throws NoSuchElementException, which is caught and leaves lines null, so this
                // check is skipped.
                lines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
            }
        } catch (IOException | NoSuchElementException e) {
            e.printStackTrace();
        }
        if (lines != null) {
            boolean foundroProp = false;
            for (String line : lines) {
                Iterator it = roProps.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    String roPropName = "[" + ((String) roProps.get(key)) + "]";
                    // Matching uses contains, so any line that holds both the key text and the
                    // bracketed value counts.
                    if (line.contains(key) && line.contains(roPropName)) {
                        foundroProp = true;
                    }
                }
            }
            if (foundroProp) {
                return true;
            }
        }
        lines = null;
        try {
            // The mount output is read in the same way. Each line is split on single spaces, with
            // field 1 taken as the mount point and field 3 as its comma-separated options.
            InputStream inputStream = Runtime.getRuntime().exec("mount").getInputStream();
            if (inputStream != null) {
                lines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
            }
        } catch (IOException | NoSuchElementException e) {
            e.printStackTrace();
        }
        if (lines != null) {
            boolean foundRWMountPoint = false;
            int length = lines.length;
            int i = 0;
            while (i < length) {
                String[] fullLine = lines[i].split(" ");
                // Lines with fewer than four fields are skipped, which keeps fullLine[3] in range.
                if (fullLine.length >= 4) {
                    String mountPoint = fullLine[1];
                    String mountAttrs = fullLine[3];
                    for (String s : Consts.readOnlyMountPaths) {
                        if (mountPoint.equalsIgnoreCase(s)) {
                            // An rw option on any path listed as read-only flags the device. The
                            // break leaves only the option loop, so the scan goes on but the flag
                            // stays set.
                            String[] attrs = mountAttrs.split(",");
                            int attrslen;
                            for (attrslen = 0; ((long) attrslen) < ((long) attrs.length); attrslen++) {
                                if (attrs[attrslen].equalsIgnoreCase("rw")) {
                                    foundRWMountPoint = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                i++;
            }
            if (foundRWMountPoint) {
                return true;
            }
        }
        // Root-cloaking packages are checked through the same two-pass package lookup.
        if (isAnyPackageInstalled(new ArrayList(Arrays.asList(Consts.rootCloakingPackages)))) {
            return true;
        }
        String tags = Build.TAGS;
        // Build.TAGS containing test-keys marks a build signed with test keys.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        Process process = null;
        try {
            // Any output line from which su means an su binary was found. If the binary is
            // missing, exec throws, the catch destroys the process if one was started, and
            // checking goes on.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            String suPath = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            process.destroy();
            if (suPath != null) {
                return true;
            }
        } catch (Exception e) {
            if (process != null) {
                process.destroy();
            }
        }
        if (isFileInRootDirs("magisk")) {
            return true;
        }
        for (String filename : emulatorFiles) {
            // Each emulator path is wrapped in a FileBk, and normalizedPath is set before exists()
            // is called.
            FileBk file = new FileBk(filename);
            file.normalizedPath = FileBk.normalizePath(filename);
            if (file.exists()) {
                return true;
            }
        }
        // Repeats the three root file-name lookups through isPathInRootDirs, which builds and
        // normalizes each joined path itself.
        if (isPathInRootDirs("su")) {
            return true;
        }
        if (isPathInRootDirs("busybox")) {
            return true;
        }
        if (isPathInRootDirs("magisk")) {
            return true;
        }
        // The Build checks below compare device identity strings against markers of stock emulator
        // images, and any single match returns true.
        if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
            return true;
        }
        String fingerprint = Build.FINGERPRINT;
        if (fingerprint.startsWith("generic")) {
            return true;
        }
        if (fingerprint.startsWith("unknown")) {
            return true;
        }
        String hardware = Build.HARDWARE;
        if (hardware.contains("goldfish") || hardware.contains("ranchu")) {
            return true;
        }
        String model = Build.MODEL;
        if (model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion")) {
            return true;
        }
        String product = Build.PRODUCT;
        if (product.contains("sdk_google") || product.contains("google_sdk") || product.contains("sdk") || product.contains("sdk_x86") || product.contains("sdk_gphone64_arm64") || product.contains("vbox86p") || product.contains("emulator") || product.contains("simulator")) {
            return true;
        }
        if (fingerprint.endsWith("test-keys")) {
            return true;
        }
        // Three package-manager passes follow: launcher activities, installed applications fetched
        // with flag 128 (GET_META_DATA), and up to 30 running services. Each pass looks for known
        // emulator package or class prefixes.
        PackageManager pacMgr = appContext.getPackageManager();
        boolean emulatorBluestacks = false;
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        Iterator activities = pacMgr.queryIntentActivities(intent, 0).iterator();
        while (activities.hasNext()) {
            if (((ResolveInfo) activities.next()).activityInfo.packageName.startsWith("com.bluestacks.")) {
                emulatorBluestacks = true;
                break;
            }
        }
        if (emulatorBluestacks) {
            return true;
        }
        emulatorBluestacks = false;
        Iterator apps = pacMgr.getInstalledApplications(128).iterator();
        while (apps.hasNext()) {
            String packageName = ((ApplicationInfo) apps.next()).packageName;
            // One prefix counts only together with a matching Build.PRODUCT prefix. The rest match
            // on the package name alone, and the genymotion layouts package needs an exact match.
            if (packageName.startsWith("com.vphone.") || packageName.startsWith("com.bignox.") || packageName.startsWith("com.nox.mopen.app") || packageName.startsWith("me.haima.") || packageName.startsWith("com.bluestacks.") || (packageName.startsWith("cn.itools.") && Build.PRODUCT.startsWith("iToolsAVM")) || packageName.startsWith("com.kop.") || packageName.startsWith("com.kaopu.") || packageName.startsWith("com.microvirt.") || packageName.equals("com.google.android.launcher.layouts.genymotion")) {
                emulatorBluestacks = true;
                break;
            }
        }
        if (emulatorBluestacks) {
            return true;
        }
        emulatorBluestacks = false;
        // "activity" is Context.ACTIVITY_SERVICE, and 30 caps how many running services are
        // returned.
        Iterator services = ((ActivityManager) appContext.getSystemService("activity")).getRunningServices(30).iterator();
        while (services.hasNext()) {
            if (((ActivityManager.RunningServiceInfo) services.next()).service.getClassName().startsWith("com.bluestacks.")) {
                emulatorBluestacks = true;
                break;
            }
        }
        if (emulatorBluestacks) {
            return true;
        }
        // Reads at most the first 1024 bytes of each proc file and looks for emulatorHardware[0].
        // A failed read leaves the buffer zeroed, so that file yields no match.
        for (File file : new File[]{new File("/proc/tty/drivers"), new File("/proc/cpuinfo")}) {
            if (file.exists() && file.canRead()) {
                byte[] data = new byte[1024];
                try {
                    InputStream in = new FileInputStream(file);
                    in.read(data);
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (new String(data).contains(emulatorHardware[0])) {
                    return true;
                }
            }
        }
        // Reached only when every check above found nothing.
        return false;
    }

    /**
     * Returns true when filename exists directly under any rootPaths entry. File(parent, child)
     * inserts a separator when one is needed.
     */
    public static boolean isFileInRootDirs(String filename) {
        String[] paths = rootPaths;
        int length = paths.length;
        String rootPath;
        for (int i = 0; i < length; i++) {
            rootPath = paths[i];
            if (new File(rootPath, filename).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs appContext set beforehand. It first scans the installed-package list for any requested
     * name. If none matches, it queries each name with getPackageInfo and returns true if any
     * lookup succeeds, while a NameNotFoundException only means that name is absent. An empty list
     * returns false.
     */
    public static boolean isAnyPackageInstalled(ArrayList<String> packageNames) {
        int i;
        List<PackageInfo> packs = appContext.getPackageManager().getInstalledPackages(0);
        for (i = 0; ((long) i) < ((long) packs.size()); i++) {
            if (packageNames.contains(((PackageInfo) packs.get(i)).packageName)) {
                return true;
            }
        }
        PackageManager pm = appContext.getPackageManager();
        boolean found = false;
        Iterator it = packageNames.iterator();
        while (it.hasNext()) {
            try {
                pm.getPackageInfo(((String) it.next()).toString(), 0);
                found = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return found;
    }

    /**
     * Joins each rootPaths entry with file, adding one separator only when the entry does not end
     * with one and file does not start with one. The result is normalized into the FileBk before
     * exists() is called. Example: /sbin/ and su are concatenated to /sbin/su, while /cache and su
     * get a separator and become /cache/su.
     */
    public static boolean isPathInRootDirs(String file) {
        for (String p : rootPaths) {
            FileBk f = new FileBk(p, file);
            // An empty entry or an empty file name uses the other part alone.
            if (p == null || p.isEmpty()) {
                f.normalizedPath = FileBk.normalizePath(file);
            } else if (file.isEmpty()) {
                f.normalizedPath = FileBk.normalizePath(p);
            } else {
                boolean endsWithSlash;
                int length = p.length();
                if (length <= 0 || p.charAt(length - 1) != File.separatorChar) {
                    endsWithSlash = false;
                } else {
                    endsWithSlash = true;
                }
                if (!endsWithSlash && (file.length() <= 0 || file.charAt(0) != File.separatorChar)) {
                    p = ViewUtils.newStringBuilder(p).append(File.separatorChar).append(file).toString();
                } else {
                    p = p.concat(file);
                }
                f.normalizedPath = FileBk.normalizePath(p);
            }
            if (f.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works like encryptWithFixedKey, but the key is the first 16 characters of key encoded as
     * UTF-8, so non-ASCII characters make it longer than 16 bytes. A key shorter than 16
     * characters makes substring throw, and that failure, like a null argument or any cipher
     * error, is printed and returns null.
     */
    public static String encryptWithKey(String value, String key) {
        SecretKeySpec skeySpec;
        try {
            byte[] raw = key.substring(0, 16).getBytes("UTF8");
            Cipher makeCipher = Cipher.getInstance(getCipherTransformation());
            skeySpec = new SecretKeySpec(raw, getCipherTransformation());
            makeCipher.init(1, skeySpec);
            return toHex(makeCipher.doFinal(value.getBytes("UTF8")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses encValue two characters per byte with Character.digit in base 16, then decrypts with
     * the same key source and transformation as encryptWithFixedKey and decodes the result as
     * UTF-8. Example: the pair "3F" gives (3 << 4) + 15 = 63.
     */
    public static String decrypt(String encValue) {
        try {
            int j;
            int len = encValue.length();
            byte[] bytes = new byte[(len / 2)];
            // An odd length makes charAt(i + 1) throw on the last pair. The catch turns that, a
            // null input or a doFinal failure into null.
            for (int i = 0; i < len; i += 2) {
                j = i / 2;
                bytes[j] = (byte) ((Character.digit(encValue.charAt(i), 16) << 4) + Character.digit(encValue.charAt(i + 1), 16));
            }
            byte[] raw = new String(Base64.decode("QUNVVEVBTUNCTU9CSVBSTw==".getBytes(StandardCharsets.UTF_8), 0)).getBytes("UTF8");
            Cipher makeCipher = Cipher.getInstance(getCipherTransformation());
            // Mode 2 is Cipher.DECRYPT_MODE.
            makeCipher.init(2, new SecretKeySpec(raw, getCipherTransformation()));
            return new String(makeCipher.doFinal(bytes), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the Base64 text of a SHA digest of the first signing certificate of one fixed
     * package name, and logs it. With DEFAULT flags the text ends in a line break. A missing
     * package, a missing algorithm, an empty signature array or any other error gives an empty
     * string.
     */
    public static String getKeyHash(Context context) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo("com.veravalmerb.mobipro", PackageManager.GET_SIGNATURES).signatures;
            if (signatures.length > 0) {
                Signature signature = signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String keyhash = new String(Base64.encode(md.digest(), 0));
                Log.e("KeyHash  -->>>>>>>>>>>>", keyhash);
                return keyhash;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
        return "";
    }

    /**
     * Only element 0 is read, by the proc file scan in isDeviceRooted.
     */
    public static final String[] emulatorHardware = {"goldfish"};
    /**
     * The socket and device entries are absolute paths, and the rest are bare file names. All of
     * them are checked through FileBk.
     */
    public static final String emulatorFiles[] = {
            "/dev/socket/genyd",
            "/dev/socket/baseband_genyd",
            "/dev/socket/qemud",
            "/dev/qemu_pipe",
            "ueventd.android_x86.rc",
            "x86.prop",
            "ueventd.ttVM_x86.rc",
            "init.ttVM_x86.rc",
            "fstab.ttVM_x86",
            "fstab.vbox86",
            "init.vbox86.rc",
            "ueventd.vbox86.rc",
            "fstab.andy",
            "ueventd.andy.rc",
            "fstab.nox",
            "init.nox.rc",
            "ueventd.nox.rc"};
    /**
     * Null until isDeviceRooted first runs; after that it holds the last Context passed to that
     * method.
     */
    public static Context appContext;
}
