/*
 * Row holder with nine text views for sender, time, date, amount, remark, UTR, reference, status
 * and beneficiary; none is set in the constructor, so each starts null.
 */
package ViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ImpsTransactionViewHolder extends RecyclerView.ViewHolder {

    public TextView senderText;
    public TextView timeText;
    public TextView dateText;
    public TextView amountText;
    public TextView remarkText;
    public TextView utrText;
    public TextView referenceText;
    public TextView statusText;
    public TextView beneficiaryText;

    public ImpsTransactionViewHolder(View itemView) {
        super(itemView);
    }
}
