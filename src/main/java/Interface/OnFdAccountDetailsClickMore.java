/*
 * Callback passing a string-to-string parameter map and a list position to a listener.
 */
package Interface;

import androidx.collection.SimpleArrayMap;

public interface OnFdAccountDetailsClickMore {

    void onFdAccountClickMore(SimpleArrayMap<String, String> param, int fdPos);
}
