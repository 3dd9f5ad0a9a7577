/*
 * Dialog button listener that dismisses the dialog on any button and does nothing else.
 */
package com.lanvator.mobipro;

import android.content.DialogInterface;

class ViewIMPSTransactionActivityClosure implements DialogInterface.OnClickListener {

    ViewIMPSTransactionActivityClosure()
    {
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        dialog.dismiss();
    }
}
