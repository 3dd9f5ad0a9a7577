/*
 * Countdown for the OTP resend wait. It ticks every 1000 ms over the length given in milliseconds.
 * When it ends, it hides the activity's timerText and shows resendImage.
 */
package com.lanvator.mobipro;

import android.os.CountDownTimer;
import android.view.View;

import unnamed.ViewUtils;

class FundTransferOtpActivityClosure2 extends CountDownTimer {
    public final FundTransferOtpActivity activity;

    public FundTransferOtpActivityClosure2( FundTransferOtpActivity fundTransferOtpActivity, long j) {
        super(j, 1000L);
        this.activity = fundTransferOtpActivity;
    }

    @Override
    public final void onFinish() {
         this.activity.timerText.setVisibility(View.GONE);
         this.activity.resendImage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onTick(long j) {
        // j is the remaining time in milliseconds, passed with the 1000 ms interval and the
        // timerText view.
        ViewUtils.showRemainingTime(j,  1000L, this.activity.timerText);
    }
}
