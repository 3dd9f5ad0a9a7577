/*
 * Row holder that adds no fields, only passing the row view to RecyclerView.ViewHolder.
 */
package ViewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SelectAccountViewHolder extends RecyclerView.ViewHolder {

    public SelectAccountViewHolder(View itemView) {
        super(itemView);
    }
}
