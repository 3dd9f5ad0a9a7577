/*
 * Adds no fields; the row view is kept only through the base ViewHolder.
 */
package ViewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StopChequeViewHolder extends RecyclerView.ViewHolder {

    public StopChequeViewHolder(View itemView) {
        super(itemView);
    }
}
