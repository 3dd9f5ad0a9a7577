/*
 * Package-private View.OnClickListener; onClick receives the view that was clicked.
 */
package Adapters;

import android.view.View;

class StatementRegistrationAdapterClosure implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        throw new NullPointerException();
    }
}
