/*
 * Works like the quantity watcher but the other way round: the watched text is the bid price. It
 * is multiplied by the whole number in the fragment's bidQuantity field, and the product goes to
 * bidAmount.
 */
package fragments;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class BidScreenOneFragmentClosure6
        implements TextWatcher {
    public BidScreenOneFragmentClosure6(BidScreenOneFragment bidScreenOneFragment) {
        this.fragment = bidScreenOneFragment;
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
            // Either side being empty counts as 0. For example, quantity 4 and price 12.25 give
            // 49.0. A parse failure is caught and printed, so bidAmount keeps its previous value.
            Double total = (double) ((!TextUtils.isEmpty(bidScreenOneFragment.bidQuantity.getText().toString().trim()) ? Integer.parseInt(bidScreenOneFragment.bidQuantity.getText().toString().trim()) : 0) * (!TextUtils.isEmpty(charSequence.toString()) ? Double.parseDouble(charSequence.toString()) : 0.0));
            bidScreenOneFragment.bidAmount.setText(total + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final BidScreenOneFragment fragment;
}
