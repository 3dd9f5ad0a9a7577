/*
 * Click listener that tests an edit field's text length before dismissing a dialog, like the done
 * button in MiniStatementWithHdrAdapter.
 */
package Adapters;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import unnamed.ViewUtils;

class MiniStatementAdapterClosure1x2 implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        EditText editText = null;

        if(ViewUtils.getTextLength(editText)<=0)
            throw null;

        Dialog dialog = null;

        dialog.dismiss();
    }
}
