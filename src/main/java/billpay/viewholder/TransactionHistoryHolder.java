/*
 * Holds the views for one transaction history row in a RecyclerView: text fields for bill and
 * payment details, a bottom layout, show-more controls and a PDF receipt image.
 */
package billpay.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TransactionHistoryHolder extends RecyclerView.ViewHolder {

    public View bottomLayout, showMore;

    public ImageView showMoreLess, imgPdfReceipt;

    public TextView tvBillerId, tvBillerName, tvBillDate, tvTransactionDate, tvAmount, tvConvFee,
            tvPayMode, tvTransactionRefId, tvTranRefId, tvRrn, tvPaymentStatus, tvTotalAmount;

    /**
     * The constructor only passes the item view up, so every field stays null until it is assigned
     * elsewhere.
     */
    public TransactionHistoryHolder(View itemView) {
        super(itemView);
    }
}
