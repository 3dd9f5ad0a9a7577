/*
 * Holds the views of one bill-payment details row for a RecyclerView adapter; the constructor only
 * stores the item view, so whoever binds the row must assign these fields before using them.
 */
package billpay.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BillPaymentDetailsHolder extends RecyclerView.ViewHolder {
    public BillPaymentDetailsHolder(View itemView) {
        super(itemView);
    }

    public LinearLayout additionalDetailsHeader, customParamsHeader, billDetailsHeader, convenienceFeeHeader,
            additionalDetailsContainer, customParamsContainer, billDetailsContainer, convenienceFeeContainer;
    public TextView customerNameView, billNumberView, billPeriodView, billDateView, billDueDateView, billAmountView;

}
