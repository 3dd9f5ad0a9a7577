/*
 * Dismiss handler that sets RESULT_OK (-1) and finishes the OTP activity each time the dialog is
 * closed, however that happens.
 */
package com.lanvator.mobipro;

import android.content.DialogInterface;

class FundTransferOtpActivityClosure6 implements android.content.DialogInterface.OnDismissListener {
    public final FundTransferOtpActivity activity;

    public FundTransferOtpActivityClosure6( FundTransferOtpActivity fundTransferOtpActivity) {
        this.activity = fundTransferOtpActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
