/*
 * Builds preference keys by appending an index to a prefix, so prefix "acct" and 2 give "acct2".
 * It also reads such a key and passes the stored value, or the given default, through decrypt.
 */
package unnamed;

import android.content.SharedPreferences;

import utility.SecurityUtils;

public class PrefKeyBuilder {

    public static String buildKey(String prefix, int i) {
        return prefix + i;
    }

    public static String getDecryptedString(String prefix, int i, SharedPreferences sp, String def) {
        return SecurityUtils.decrypt(sp.getString(prefix + i, def));
    }
}
