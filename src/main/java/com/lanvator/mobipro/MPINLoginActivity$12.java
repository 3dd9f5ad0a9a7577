/*
 * Permission callback for a login activity: on grant it sets the activity's permission flag and
 * then reads device details; a denial that names at least one permission finishes the activity.
 */
package com.lanvator.mobipro;

import java.util.List;

import utility.permission.PermissionListener;

class MPINLoginActivity$12 implements PermissionListener {
    public final MPINLoginActivity loginActivity;

    @Override
    public final void onPermissionGranted() {
        BaseActivity baseActivity = this.loginActivity;
        baseActivity.setPermissionGranted(true);
        baseActivity.initDeviceDetails();
    }

    @Override
    public final void onPermissionDenied(List list) {
        if (list.size() > 0) {
            this.loginActivity.finish();
        }
    }

    public MPINLoginActivity$12(MPINLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }
}
