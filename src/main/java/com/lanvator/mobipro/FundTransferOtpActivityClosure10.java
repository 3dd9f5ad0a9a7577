/*
 * Dialog button handler that only dismisses its dialog; which button was pressed is ignored.
 */
package com.lanvator.mobipro;

import android.content.DialogInterface;

class FundTransferOtpActivityClosure10 implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    public FundTransferOtpActivityClosure10() {}
}
