/*
 * Holds view references for one FD row in a RecyclerView: account and deposit fields, amounts,
 * dates, two status labels, and the showMore, showMoreLess and bottomLayout views.
 */
package ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class FDDetailsMoreViewHolder extends RecyclerView.ViewHolder {

    public TextView accountNo;
    public TextView depositDate;
    public TextView fdNo;
    public TextView period;
    public TextView maturityDate;
    public TextView intRate;
    public TextView totalAmount;
    public TextView maturityAmount;
    public TextView paidDate;
    public TextView moreDetails;
    public TextView statusRed;
    public TextView statusWhite;
    public View showMore;
    public ImageView showMoreLess;
    public View bottomLayout;

    /**
     * Looks nothing up, so each field is null until assigned by whoever creates the holder.
     */
    public FDDetailsMoreViewHolder(View itemView) {
        super(itemView);
    }
}
