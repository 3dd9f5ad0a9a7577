/*
 * Listens for a new selection in a DetailedStatementActivity list and resets that activity's
 * period fields, date labels, statement adapter and result layouts, writing directly to the
 * activity's fields.
 */
package com.lanvator.mobipro;

import android.view.View;
import android.widget.AdapterView;

class DetailedStatementActivityClosure implements AdapterView.OnItemSelectedListener {
    /**
     * The activity whose fields are reset on every selection.
     */
    public final DetailedStatementActivity activity;

    public DetailedStatementActivityClosure(DetailedStatementActivity activity) {
        this.activity = activity;
    }

    // A new selection clears the chosen period and hides the previous result.
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.fromDate = "";
        activity.toDate = "";
        activity.fromDateView.setText("");
        activity.toDateView.setText("");
        activity.statementAdapter = null;
        // 4 is View.INVISIBLE, which hides the first export layout but keeps its space; 8 is
        // View.GONE, which removes the other layouts from the layout pass.
        activity.exportPdfLayout.setVisibility(4);
        activity.exportPdfLayout2.setVisibility(8);
        activity.transactionLayout.setVisibility(8);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
