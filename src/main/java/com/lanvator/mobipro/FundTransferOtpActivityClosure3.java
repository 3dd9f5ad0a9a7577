/*
 * Dialog button handler that dismisses the dialog and then finishes the OTP activity without
 * setting a result.
 */
package com.lanvator.mobipro;

import android.content.DialogInterface;

class FundTransferOtpActivityClosure3 implements android.content.DialogInterface.OnClickListener {

   public  final FundTransferOtpActivity activity;

    public FundTransferOtpActivityClosure3( FundTransferOtpActivity fundTransferOtpActivity) {
        this.activity = fundTransferOtpActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
