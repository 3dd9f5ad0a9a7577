/*
 * Text watcher whose three callbacks are all empty, so attaching it observes edits without
 * changing any text, focus or other state.
 */
package com.lanvator.mobipro;

import android.text.Editable;
import android.text.TextWatcher;

class MPINLoginActivity$6 implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public MPINLoginActivity$6() {
    }
}
