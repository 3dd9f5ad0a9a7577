/*
 * Row holder for one schedule line with installment, due date, principal, interest, total and
 * balance text views, all left null by the constructor for outside assignment.
 */
package ViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class LoanSchedulerViewHolder extends RecyclerView.ViewHolder {

    public TextView installmentText;
    public TextView dueDateText;
    public TextView principalText;
    public TextView interestText;
    public TextView totalText;
    public TextView loanBalanceText;

    public LoanSchedulerViewHolder(View itemView) {
        super(itemView);
    }
}
