/*
 * Text watcher that empties the activity's password field whenever the text it watches changes.
 */
package com.lanvator.mobipro;

import android.text.Editable;
import android.text.TextWatcher;

class LogInActivityClosure4 implements TextWatcher {
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final LogInActivity activity;

    public LogInActivityClosure4(LogInActivity logInActivity) {
        this.activity = logInActivity;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // onTextChanged fires for every edit, including deletions and pastes, so any change at all
        // clears the password.
        this.activity.passwordField.setText("");
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }
}
