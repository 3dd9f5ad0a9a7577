/*
 * Spinner selection listener that holds a ViewFundTransferDtlActivity, yet neither a selection nor
 * its clearing changes anything. Attaching it leaves the spinner's choice without side effects.
 */
package com.lanvator.mobipro;

import android.view.View;
import android.widget.AdapterView;

class ViewFundTransferDtlActivityClosure implements AdapterView.OnItemSelectedListener {

    public ViewFundTransferDtlActivityClosure(ViewFundTransferDtlActivity activity)
    {
        this.activity = activity;
    }

    public final ViewFundTransferDtlActivity activity;

    // the selection is not acted upon here
    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id)
    {
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent)
    {
    }


}
