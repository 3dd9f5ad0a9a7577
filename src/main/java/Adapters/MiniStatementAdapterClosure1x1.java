/*
 * Dismiss listener that acts only when an edit field holds text, the same length test as the
 * narration dialog's dismiss listener in MiniStatementWithHdrAdapter.
 */
package Adapters;

import android.content.DialogInterface;
import android.widget.EditText;

import unnamed.ViewUtils;

class MiniStatementAdapterClosure1x1 implements DialogInterface.OnDismissListener
{
    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        EditText editText = null;

        if(ViewUtils.getTextLength(editText)>0)
        {
            throw null;
        }
    }
}
