/*
 * Dismiss-only dialog button handler; the int identifying the button is never read.
 */
package com.lanvator.mobipro;

import android.content.DialogInterface;

class FundTransferOtpActivityClosure12 implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    public FundTransferOtpActivityClosure12() {}
}
