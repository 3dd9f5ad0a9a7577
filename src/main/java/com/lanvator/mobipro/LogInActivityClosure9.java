/*
 * Callback for a location settings check. It acts only when the status says the user must resolve
 * the settings, and then opens the resolution screen from the given activity.
 */
package com.lanvator.mobipro;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

class LogInActivityClosure9 implements ResultCallback<LocationSettingsResult> {
    public final Activity activity;

    public LogInActivityClosure9(Activity logInActivity) {
        this.activity = logInActivity;
    }

    @Override // com.google.android.gms.common.api.ResultCallback
    public final void onResult(LocationSettingsResult result) {
        Status status = result.getStatus();
        // 6: the location settings need a resolution from the user
        if (status.getStatusCode() == 6) {
            try {
                // The outcome comes back to the activity's onActivityResult with request code 1.
                // Every status code other than 6 is ignored.
                status.startResolutionForResult(this.activity, 1);
            } catch (IntentSender.SendIntentException unused) {
                // the resolution dialog could not be shown; ignored
            }
        }
    }
}
