/*
 * Lists a customer's operative accounts in a RecyclerView, with some positions drawn as
 * account-type header rows and the rest as account cards. Header and item rows both read from the
 * same items list, and headerPositions decides which layout a position gets. Each card can be
 * expanded to show a bottom section of balances; the open or closed state per position lives in
 * expandedStates so it survives view recycling. Tapping the mini or detailed statement link starts
 * the matching activity with the account number.
 */
package Adapters;

import Model.OperativeAccountResModel;

import ViewHolders.OperativeAccountHeaderViewHolder;
import ViewHolders.OperativeAccountViewHolder;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.DetailedStatementActivity;
import com.lanvator.mobipro.MiniStatementActivity;
import com.lanvator.mobipro.R;

import java.util.ArrayList;
import java.util.List;

public class OperativeAccountsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Arbitrary distinct view-type ids; they only have to differ from each other.
     */
    private static final int HEADER = 916;
    private static final int ITEM = 651;

    public Context context;
    /**
     * Adapter positions that show a header; the positions still index into items.
     */
    public ArrayList<Integer> headerPositions;
    /**
     * One entry per adapter position, headers included, so items.size() is the total row count.
     */
    public ArrayList<OperativeAccountResModel.Response> items;
    /**
     * Expanded flag per position; positions never stored read as false, so rows start collapsed.
     */
    public SparseBooleanArray expandedStates;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Returns view holder based on viewType.
     * @see #getItemViewType(int).
     */

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER:
                return new OperativeAccountHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.view_header_item_operative_account, parent, false));
            case ITEM:
            default:
                return new OperativeAccountViewHolder(LayoutInflater.from(context).inflate(R.layout.view_item_operative_account, parent, false));
        }
    }

    /**
     * Returns view type based on position.
     * If position exists in header positions array returns HEADER, otherwise ITEM.
     */
    @Override
    public final int getItemViewType(int position) {
        // Uses a linear search of the list on every call, which is fine for short account lists.
        return headerPositions.contains(position) ? HEADER : ITEM;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // For a header position this entry supplies the account type name shown in the header.
        OperativeAccountResModel.Response account = items.get(position);
        if (holder instanceof OperativeAccountHeaderViewHolder) {
            ((OperativeAccountHeaderViewHolder) holder).accountTypeText.setText(account.getAcctTypeNm());
        }

        OperativeAccountViewHolder viewHolder = (OperativeAccountViewHolder) holder;
        // If it is CC, show drawing power and withdrawal balance fields, otherwise hide these fields.
        if (account.getSysTypeCd().equalsIgnoreCase("CC01")) { // CC01: CC account code.
            viewHolder.withdrawalBalLayout.setVisibility(View.VISIBLE);
            viewHolder.drawingPowerLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.withdrawalBalLayout.setVisibility(View.GONE);
            viewHolder.drawingPowerLayout.setVisibility(View.GONE);
        }


        viewHolder.accountNoText.setText(account.getAcctNo(), (TextView.BufferType) null);
        // Balances are shown with a rupee sign prefixed to the model's value as given; no number
        // formatting is applied.
        viewHolder.balanceText.setText("₹ "+account.getBalance(), (TextView.BufferType) null);

        try {
            viewHolder.fullNameText.setText(account.getAcctNm(), (TextView.BufferType) null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.openingDateText.setText(account.getOpDate(), (TextView.BufferType) null);

        /*
         * View setup of all balance fields from RES model.
         */
        viewHolder.openingBalText.setText("₹ " + account.getOpeningBalance());
        viewHolder.unclearBalText.setText("₹ " + account.getUnclearBalance());
        viewHolder.lienBalText.setText("₹ " + account.getLeanAmount());
        viewHolder.drawingPowerText.setText("₹ " + account.getDrawingPower());
        viewHolder.sweepInBalText.setText("₹ " + account.getSweepinBal());
        viewHolder.withdrawalBalText.setText("₹ " + account.getWithdrawalBal());
        viewHolder.availableBalText.setText("₹ " + account.getBalance());

        // Setup visibility of bottom layout.
        if (expandedStates.get(position)) {
            viewHolder.bottomLayout.setVisibility(View.VISIBLE);
            viewHolder.moreDetailsText.setText("Less Details");
        } else {
            viewHolder.bottomLayout.setVisibility(View.GONE);
            viewHolder.moreDetailsText.setText("More Details");
        }

        // The icon is chosen from the holder's current adapter position, while the layout and text
        // above use the position passed in.
        int iconId = expandedStates.get(viewHolder.getAdapterPosition()) ? R.drawable.vector_drawable_show_less : R.drawable.vector_drawable_show_more;
        viewHolder.showMoreLessIcon.setImageResource(iconId);

        /*
         * Click listener for the "More Details" view.
         * Upon click, toggles the bottom layout and changes the icon and text
         * of "More Details" view either to "Less Details" or to "More Details".
         */
        viewHolder.showMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips visibility directly instead of notifying the adapter, then stores the new
                // state so a later rebind shows the same state.
                viewHolder.bottomLayout.setVisibility(viewHolder.bottomLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                // The key is read at tap time from getAdapterPosition, so the state follows the
                // row if it has moved since binding.
                expandedStates.put(viewHolder.getAdapterPosition(), !expandedStates.get(viewHolder.getAdapterPosition()));

                int iconId = expandedStates.get(viewHolder.getAdapterPosition()) ? R.drawable.vector_drawable_show_less : R.drawable.vector_drawable_show_more;
                viewHolder.showMoreLessIcon.setImageResource(iconId);

                String name = expandedStates.get(viewHolder.getAdapterPosition()) ? "Less Details" : "More Details";
                viewHolder.moreDetailsText.setText(name);
            }
        });

        /*
         * Click listener for "Mini Statement" text.
         */
        viewHolder.miniStatementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MiniStatementActivity.class);
                // The account number is looked up again at tap time, so a row that has moved still
                // opens the statement for the account now at that position.
                intent.putExtra("account_no", items.get(viewHolder.getAdapterPosition()).getAcctNo());
                context.startActivity(intent);
            }
        });

        /*
         * Click listener for "Detailed Statement" text.
         */
        viewHolder.detailedStatementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailedStatementActivity.class);
                intent.putExtra("account_no", items.get(viewHolder.getAdapterPosition()).getAcctNo());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Binds fully when there are no payloads; otherwise applies the "expanded" or "collapsed"
     * payload to the "More Details" icon and text and stores the state.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads the full bind runs; a non-empty payload list that has neither
        // "expanded" nor "collapsed" changes nothing.
        if (payloads.size() == 0) {
            onBindViewHolder(holder, position);
        } else if (payloads.contains("expanded") && holder instanceof OperativeAccountViewHolder) {
            OperativeAccountViewHolder viewHolder = (OperativeAccountViewHolder) holder;

            viewHolder.showMoreLessIcon.setVisibility(View.VISIBLE);
            viewHolder.moreDetailsText.setText("Less Details");
            expandedStates.put(position, true);
        } else if (payloads.contains("collapsed") && holder instanceof OperativeAccountViewHolder) {
            OperativeAccountViewHolder viewHolder = (OperativeAccountViewHolder) holder;

            // The collapsed payload hides the icon rather than swapping its drawable, and clears
            // the stored flag.
            viewHolder.showMoreLessIcon.setVisibility(View.GONE);
            viewHolder.moreDetailsText.setText("More Details");

            expandedStates.put(position, false);
        }
    }
}
