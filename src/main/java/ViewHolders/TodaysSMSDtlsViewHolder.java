/*
 * Row holder with a single message text view, left null by the constructor until assigned.
 */
package ViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TodaysSMSDtlsViewHolder extends RecyclerView.ViewHolder {

    public TextView messageText;

    public TodaysSMSDtlsViewHolder(View itemView) {
        super(itemView);
    }
}
