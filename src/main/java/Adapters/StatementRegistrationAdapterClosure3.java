/*
 * Package-private View.OnClickListener whose onClick gets the clicked view passed in.
 */
package Adapters;

import android.view.View;

class StatementRegistrationAdapterClosure3 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        throw new NullPointerException();
    }
}
