/*
 * Binds FD account records, each a SimpleArrayMap of string fields, to RecyclerView rows built
 * from view_fd_accountdetails through FDAccountDetailsViewHolder. The caller must set context,
 * items and listener before use, and getItemCount reads items directly. Each bind fills seven text
 * fields, shows the bottom section with the show-more icon, and sends taps on the show-more view
 * to listener.onFdAccountClickMore with the row's map and the bind position.
 */
package Adapters;

import Interface.OnFdAccountDetailsClickMore;

import ViewHolders.FDAccountDetailsViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.R;

import java.util.ArrayList;

public class FDAccountDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public OnFdAccountDetailsClickMore listener;
  public Context context;
  public ArrayList items;

  @Override
  public final int getItemCount() {
    return items.size();
  }

  @SuppressWarnings({"unchecked", "ConstantConditions"})
  @Override
  public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
    if (!(holder instanceof FDAccountDetailsViewHolder)) return;

    FDAccountDetailsViewHolder viewHolder = (FDAccountDetailsViewHolder) holder;

    // The map is looked up through the holder's adapter position, whereas the click callback
    // receives the bind argument i.
    final int position = viewHolder.getAdapterPosition();
    final SimpleArrayMap<String, String> map = (SimpleArrayMap<String, String>) items.get(position);
    viewHolder.accountHolderText.setText(map.getOrDefault("ACCT_NM", null));
    viewHolder.accountNumberText.setText(map.getOrDefault("ACCT_NO", null));
    viewHolder.panNoText.setText(map.getOrDefault("PAN_NO", null));
    viewHolder.finTdsText.setText(map.getOrDefault("FIN_TDS", null));
    viewHolder.tdsAvailableText.setText(map.getOrDefault("TDS_LIABLE", null));
    viewHolder.balanceText.setText(map.getOrDefault("BALANCE", null));
    viewHolder.categoryText.setText(map.getOrDefault("CATEG_NM", null));

    // Visibility and icon are reset on every bind, so a recycled holder always starts in the shown
    // state.
    viewHolder.bottomLayout.setVisibility(View.VISIBLE);
    viewHolder.showMoreLessIcon.setImageResource(R.drawable.vector_drawable_show_more);

    // The listener captures this bind's map and replaces any listener from an earlier bind of the
    // same holder.
    viewHolder.showMoreView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        listener.onFdAccountClickMore(map, i);
      }
    });
  }

  @NonNull
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    final View view = LayoutInflater.from(context).inflate(R.layout.view_fd_accountdetails, parent, false);
    return new FDAccountDetailsViewHolder(view);
  }
}
