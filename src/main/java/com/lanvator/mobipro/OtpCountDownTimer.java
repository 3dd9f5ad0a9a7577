/*
 * Counts down the OTP validity on ChequeBookReqVerify, passing the remaining milliseconds and the
 * timer view to a helper once a second, then hiding the timer and showing the resend icon when
 * time runs out.
 */
package com.lanvator.mobipro;

import android.os.CountDownTimer;
import android.view.View;

import unnamed.ViewUtils;

class OtpCountDownTimer extends CountDownTimer {
    public final ChequeBookReqVerify verifyScreen;

    public OtpCountDownTimer(ChequeBookReqVerify verifyOtp, long millis) {
        super(millis, 1000L);
        this.verifyScreen = verifyOtp;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        ViewUtils.showRemainingTime(millisUntilFinished, 1000L, verifyScreen.otpTimer);
    }

    @Override
    public final void onFinish() {
        verifyScreen.otpTimer.setVisibility(View.GONE);
        verifyScreen.resendIcon.setVisibility(View.VISIBLE);
    }
}
