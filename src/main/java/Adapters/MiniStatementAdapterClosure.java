/*
 * Click listener type visible only inside the Adapters package.
 */
package Adapters;

import android.view.View;

class MiniStatementAdapterClosure implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        throw null;
    }
}
