package com.lanvator.mobipro;

import android.content.DialogInterface;

/**
 * Dialog button listener that dismisses its dialog, whichever button index was pressed.
 */
class LogInActivityClosure7 implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
