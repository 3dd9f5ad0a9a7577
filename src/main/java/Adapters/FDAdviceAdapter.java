/*
 * Binds typed FDAccountDetailsResModel.Response objects to RecyclerView rows built from
 * view_fd_advice_details, reusing FDAccountDetailsViewHolder. The caller must set context,
 * responses and listener, and getItemCount returns responses.size(). Each bind copies seven getter
 * values into the text fields, shows the bottom section with the show-more icon, and sends taps on
 * the show-more view to listener.onAdviceClickMore with that row's Response.
 */
package Adapters;

import Interface.FDAdviceClickMore;

import Model.FDAccountDetailsResModel;

import ViewHolders.FDAccountDetailsViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.R;

import java.util.ArrayList;

public class FDAdviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public FDAdviceClickMore listener;
  public Context context;
  public ArrayList<FDAccountDetailsResModel.Response> responses;

  @Override
  public final int getItemCount() {
    return responses.size();
  }

  @Override
  public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
    if (!(holder instanceof FDAccountDetailsViewHolder)) return;

    FDAccountDetailsViewHolder viewHolder = (FDAccountDetailsViewHolder) holder;

    // Indexed directly by the bind argument i, whereas FDAccountDetailsAdapter reads the holder's
    // adapter position.
    final FDAccountDetailsResModel.Response response = responses.get(i);
    viewHolder.accountHolderText.setText(response.getAccountName());
    viewHolder.accountNumberText.setText(response.getAccountNo());
    viewHolder.panNoText.setText(response.getPanNo());
    viewHolder.finTdsText.setText(response.getFinTds());
    viewHolder.tdsAvailableText.setText(response.getTdsLiable());
    viewHolder.balanceText.setText(response.getBalance());
    viewHolder.categoryText.setText(response.getCategoryName());

    // Reset on every bind, so a recycled holder does not keep an earlier row's visibility or icon.
    viewHolder.bottomLayout.setVisibility(View.VISIBLE);
    viewHolder.showMoreLessIcon.setImageResource(R.drawable.vector_drawable_show_more);

    // The listener captures this row's Response and replaces any listener left from an earlier
    // bind.
    viewHolder.showMoreView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        listener.onAdviceClickMore(response);
      }
    });
  }

  @NonNull
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The advice layout is wrapped in the same holder type that the account details list uses.
    final View view = LayoutInflater.from(context).inflate(R.layout.view_fd_advice_details, parent, false);
    return new FDAccountDetailsViewHolder(view);
  }
}
