/*
 * A stateless click listener type whose onClick ends by throwing.
 */
package Adapters;

import android.view.View;

class DetailedStatementAdapterClosure implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    throw null;
  }
}
