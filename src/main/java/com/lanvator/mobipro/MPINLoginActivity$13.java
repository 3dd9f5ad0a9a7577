package com.lanvator.mobipro;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

class MPINLoginActivity$13 implements ResultCallback<LocationSettingsResult> {
    public final MPINLoginActivity loginActivity;

    @Override
    public final void onResult(LocationSettingsResult result) {
        Status status = result.l;
        // 6: the location settings can be fixed by asking the user
        if (status.l == 6) {
            try {
                status.startResolutionForResult(this.loginActivity, 1);
            } catch (IntentSender.SendIntentException unused) {
            }
        }
    }

    public MPINLoginActivity$13(MPINLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }
}
