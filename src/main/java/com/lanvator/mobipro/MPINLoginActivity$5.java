package com.lanvator.mobipro;

import android.text.Editable;
import android.text.TextWatcher;

import unnamed.ViewUtils;

class MPINLoginActivity$5 implements TextWatcher {
    public final MPINLoginActivity loginActivity;

    @Override
    public final void afterTextChanged(Editable editable) {
        loginActivity.mpinValue = editable.toString();
        if (loginActivity.mpinValue.length() == 6) {
            if (loginActivity.useUsername &&
               ViewUtils.getTextLength(loginActivity.usernameField) <= 0) {
                loginActivity.usernameField.requestFocus();
                return;
            }
            loginActivity.performLogin();
        }
    }

    public MPINLoginActivity$5(MPINLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }
}
