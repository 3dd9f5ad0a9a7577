/*
 * A dismiss listener that calls ViewUtils.getTextLength with a null argument and dismisses the
 * dialog when that returns zero or less.
 */
package Adapters;

import android.content.DialogInterface;

import unnamed.ViewUtils;

class DetailedStatementAdapterClosure1x1 implements DialogInterface.OnDismissListener {
  @Override
  public final void onDismiss(DialogInterface dialog) {
    if (ViewUtils.getTextLength(null) > 0) throw null;
    dialog.dismiss();
  }
}
