package com.lanvator.mobipro;

import android.content.Intent;
import android.view.View;

class MPINLoginActivity$3 implements View.OnClickListener {
    public final MPINLoginActivity loginActivity;

    public MPINLoginActivity$3(MPINLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        loginActivity.startActivity(new Intent(loginActivity, MPinRegistration.class));
        loginActivity.finish();
    }
}
