/*
 * Dialog button listener that closes the dialog and finishes DetailedStatementActivity with a
 * success result.
 */
package com.lanvator.mobipro;

import android.app.Activity;
import android.content.DialogInterface;

class DetailedStatementActivityClosure2 implements DialogInterface.OnClickListener {
    public final DetailedStatementActivity activity;

    public DetailedStatementActivityClosure2(DetailedStatementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Activity target = this.activity;
        // -1 is Activity.RESULT_OK, so the caller receives a success result when this activity
        // finishes.
        target.setResult(-1);
        target.finish();
    }
}
