/*
 * Package-private View.OnClickListener; onClick is handed the view that was clicked.
 */
package Adapters;

import android.view.View;

class StopChequeAdapterClosure2 implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        throw new NullPointerException();
    }
}
