package com.lanvator.mobipro;

import android.view.View;

class MPINLoginActivity$2 implements View.OnClickListener {
    public final MPINLoginActivity loginActivity;

    @Override
    public final void onClick(View view) {

        if (!loginActivity.useUsername) {
            loginActivity.loginWithUserMpinView.setText("MPIN?");
            loginActivity.usernameField.setVisibility(0);
            loginActivity.usernameField.requestFocus();
            loginActivity.useUsername = Boolean.valueOf(true);
            return;
        }

        loginActivity.useUsername = Boolean.valueOf(false);
        loginActivity.loginWithUserMpinView.setText("UserID & MPIN ?");
        loginActivity.mpinView.requestFocus();
        loginActivity.usernameField.setVisibility(8);
    }

    public MPINLoginActivity$2(MPINLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }
}
