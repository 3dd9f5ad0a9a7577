/*
 * Row holder for account, cheque number, request, leaves, status and date text; the constructor
 * binds none of them, so they start null and must be assigned before use.
 */
package ViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ChequeBookIssuesViewHolder extends RecyclerView.ViewHolder {

    public TextView accountText;
    public TextView chequeNoText;
    public TextView requestText;
    public TextView leavesText;
    public TextView statusText;
    public TextView dateText;

    public ChequeBookIssuesViewHolder(View itemView) {
        super(itemView);
    }
}
