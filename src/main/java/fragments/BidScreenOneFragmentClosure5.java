/*
 * Recomputes the bid amount whenever the watched text changes. The text is parsed as a
 * whole-number quantity, multiplied by the fragment's bidPrice field, and the product is written
 * to bidAmount.
 */
package fragments;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class BidScreenOneFragmentClosure5
        implements TextWatcher {
    public BidScreenOneFragmentClosure5(BidScreenOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        BidScreenOneFragment bidScreenOneFragment = this.fragment;
        try {
            // Empty text on either side counts as 0. For example, 5 and 20.5 give 102.5, shown as
            // "102.5". A decimal quantity or an unparsable price throws; the exception is caught
            // and printed, and bidAmount keeps its last value.
            Double total = (double) ((!TextUtils.isEmpty(charSequence.toString()) ? Integer.parseInt(charSequence.toString()) : 0) * (!TextUtils.isEmpty(bidScreenOneFragment.bidPrice.getText().toString().trim()) ? Double.parseDouble(bidScreenOneFragment.bidPrice.getText().toString().trim()) : 0.0));
            bidScreenOneFragment.bidAmount.setText(total + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final BidScreenOneFragment fragment;
}
