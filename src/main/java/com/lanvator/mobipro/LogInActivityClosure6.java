/*
 * Permission callback for the login screen.
 */
package com.lanvator.mobipro;

import java.util.List;

import utility.permission.PermissionListener;

class LogInActivityClosure6 implements PermissionListener {
    public final LogInActivity activity;

    public LogInActivityClosure6(LogInActivity logInActivity) {
        this.activity = logInActivity;
    }

    @Override // utility.permission.PermissionListener
    public final void onPermissionDenied(List list) {
        // An empty denied list does nothing and leaves the activity open.
        if (list.size() > 0) {
            this.activity.finish();
        }
    }

    @Override // utility.permission.PermissionListener
    public final void onPermissionGranted() {
        // Sets the granted flag first, then loads the device details.
        this.activity.setPermissionGranted(true);
        this.activity.initDeviceDetails();
    }
}
