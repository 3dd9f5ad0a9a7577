/*
 * Touch listener that reveals the OTP field's text while the eye icon is held down and masks it
 * again on release, each time switching the icon and moving the activity's otpEditText cursor to
 * the end.
 */
package com.lanvator.mobipro;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import unnamed.ViewUtils;

class FundTransferOtpActivityClosure implements View.OnTouchListener {
    public final FundTransferOtpActivity activity;
    public final ImageView imageView;

    public FundTransferOtpActivityClosure( FundTransferOtpActivity fundTransferOtpActivity, ImageView imageView) {
        this.activity = fundTransferOtpActivity;
        this.imageView = imageView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_UP is 1: it restores ic_eye_off and input type 129, which is the text class
        // combined with the password variation.
        if (motionEvent.getAction() == 1) {
            this.imageView.setImageDrawable(this.activity.getDrawable(R.drawable.ic_eye_off));
            this.activity.otpEditText.setInputType(129);
            ViewUtils.moveCursorToEnd( this.activity.otpEditText);
        }
        // The listener returns true only for ACTION_DOWN (0). That claims the gesture, so the
        // later ACTION_UP reaches it; every other action returns false.
        if (motionEvent.getAction() != 0) {
            return false;
        }
        this.imageView.setImageDrawable( this.activity.getDrawable(R.drawable.ic_eye));
        this.activity.otpEditText.setInputType(144);
        ViewUtils.moveCursorToEnd(this.activity.otpEditText);
        return true;
    }
}
