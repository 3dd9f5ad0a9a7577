/*
 * Click listener that closes its dialog whichever button was pressed.
 */
package fragments;

import android.content.DialogInterface;

class BidScreenOneFragmentClosure8
        implements DialogInterface.OnClickListener {
    public BidScreenOneFragmentClosure8() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
