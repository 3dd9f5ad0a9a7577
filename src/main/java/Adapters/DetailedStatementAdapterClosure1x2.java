/*
 * A click listener that only calls ViewUtils.getTextLength with a null argument and does nothing
 * more when it returns zero or less.
 */
package Adapters;

import android.view.View;

import unnamed.ViewUtils;

class DetailedStatementAdapterClosure1x2 implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    if (ViewUtils.getTextLength(null) > 0) throw null;
  }
}
