/*
 * Callback passing a string parameter map and an item position when a schedule cancel is
 * requested.
 */
package Interface;

import androidx.collection.SimpleArrayMap;

public interface OnScheduleCancelRequest {

    void onScheduleCancelRequested(SimpleArrayMap<String, String> param, int pos);

}
