/*
 * Package-private, so only classes in billpay.activity can create it; both callbacks are final and
 * empty, so selection changes cause no side effects.
 */
package billpay.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item selection listener that ignores all selection events.
 */
class TransactionHistoryActivityClosure3 implements AdapterView.OnItemSelectedListener {
	@Override
	public final void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long id) {

	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterView) {
	}
}
