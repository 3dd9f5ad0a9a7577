/*
 * Row holder for a challan's number, date and amount text views, which the constructor leaves null
 * for outside assignment.
 */
package ViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TaxPayChallanDtlViewHolder extends RecyclerView.ViewHolder {

    public TextView challanNoText;
    public TextView dateText;
    public TextView amountText;

    public TaxPayChallanDtlViewHolder(View itemView) {
        super(itemView);
    }
}
