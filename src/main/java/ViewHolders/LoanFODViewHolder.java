/*
 * Holds view references for one RecyclerView row with account, FD, period, rate, amount and date
 * text fields, plus the showMore, showMoreLess and bottomLayout views.
 */
package ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class LoanFODViewHolder extends RecyclerView.ViewHolder {

    public TextView accountNo;
    public TextView fullName;
    public TextView branch;
    public TextView fdAccountNo;
    public TextView fdBranch;
    public TextView certiDate;
    public TextView period;
    public TextView intRate;
    public TextView principalAmount;
    public TextView maturityAmount;
    public TextView maturityDate;
    public View showMore;
    public ImageView showMoreLess;
    public View bottomLayout;

    /**
     * Leaves every field null; the creator must assign them from itemView before use.
     */
    public LoanFODViewHolder(View itemView) {
        super(itemView);
    }
}
