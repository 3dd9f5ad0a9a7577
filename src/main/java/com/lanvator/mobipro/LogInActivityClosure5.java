/*
 * Holds the activity and the eye icon, and changes both the icon drawable and the password field's
 * input type on press and release.
 */
package com.lanvator.mobipro;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import unnamed.ViewUtils;

// Shows the password while the eye icon is pressed and hides it again on release.
class LogInActivityClosure5 implements View.OnTouchListener {
    public final LogInActivity activity;
    public final ImageView eyeIcon;

    public LogInActivityClosure5(LogInActivity logInActivity, ImageView imageView) {
        this.activity = logInActivity;
        this.eyeIcon = imageView;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is ACTION_UP: the finger lifted. Input type 129 is the text class plus the
        // password variation, so the characters are masked again.
        if (motionEvent.getAction() == 1) {
            this.eyeIcon.setImageDrawable(this.activity.getDrawable(R.drawable.ic_eye_off));
            this.activity.passwordField.setInputType(129);
            // Puts the caret after the last character once the input type has changed.
            ViewUtils.moveCursorToEnd(this.activity.passwordField);
        }
        // Action 0 is ACTION_DOWN. Returning true claims the gesture, so the matching up event is
        // also delivered to this listener.
        if (motionEvent.getAction() == 0) {
            this.eyeIcon.setImageDrawable(this.activity.getDrawable(R.drawable.ic_eye));
            this.activity.passwordField.setInputType(144);
            ViewUtils.moveCursorToEnd(this.activity.passwordField);
            return true;
        }
        return false;
    }
}
