/*
 * Shows loan records as expandable cards, each item a SimpleArrayMap that also carries deposit
 * details under keys such as FD_ACCT_NO, FD_BRANCH and CERTI_DT. There is no constructor, so the
 * caller must set items, context and expandedStates before the list is shown. Binding fills the
 * text views and sets the bottom section and arrow icon from the stored expanded flag, and the
 * click listener on showMore toggles both along with the flag.
 */
package Adapters;

import ViewHolders.LoanFODViewHolder;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.R;

import java.util.ArrayList;

public class LoanFODAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Elements are cast to SimpleArrayMap on bind; its size is the item count.
     */
    public ArrayList items;
    /**
     * Positions never stored read as false, so such cards start collapsed.
     */
    public SparseBooleanArray expandedStates;
    /**
     * Only used here to get the LayoutInflater.
     */
    public Context context;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Parent passed for layout params; attachToRoot false because RecyclerView attaches the
        // card.
        View v = LayoutInflater.from(context).inflate(R.layout.view_loanfoddetails, parent, false);
        LoanFODViewHolder holder = new LoanFODViewHolder(v);

        holder.accountNo = v.findViewById(R.id.fod_acnumber);
        holder.fullName = v.findViewById(R.id.fod_full_name);
        holder.branch = v.findViewById(R.id.fod_br);
        holder.fdAccountNo = v.findViewById(R.id.fod_fdacnumber);
        holder.fdBranch = v.findViewById(R.id.fod_fb_branch);
        holder.certiDate = v.findViewById(R.id.fod_certi_date);
        holder.period = v.findViewById(R.id.fod_period);
        holder.intRate = v.findViewById(R.id.fod_int_rate);
        holder.principalAmount = v.findViewById(R.id.fod_principal_amount);
        holder.maturityAmount = v.findViewById(R.id.fod_maturity_amount);
        holder.maturityDate = v.findViewById(R.id.fod_maturity_date);

        holder.showMore = v.findViewById(R.id.showMore_viewBeneficiaries);
        holder.showMoreLess = v.findViewById(R.id.showMoreLess_viewBeneficiaries);
        // The bottom section has its own id in this layout, while the showMore ids are shared with
        // the deposit adapters' layouts.
        holder.bottomLayout = v.findViewById(R.id.bottomLayout_viewloanfod);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof LoanFODViewHolder)
        {
            LoanFODViewHolder fodHolder = (LoanFODViewHolder) holder;
            // The map is taken at the holder's adapter position; keys missing from it give null.
            int index = fodHolder.getAdapterPosition();
            SimpleArrayMap item = (SimpleArrayMap) items.get(index);

            fodHolder.accountNo.setText((CharSequence) item.getOrDefault("LOAN_ACCT_NO", null));
            fodHolder.fullName.setText((CharSequence) item.getOrDefault("ACCT_NM", null));
            fodHolder.branch.setText((CharSequence) item.getOrDefault("LOAN_BR", null));
            fodHolder.fdAccountNo.setText((CharSequence) item.getOrDefault("FD_ACCT_NO", null));
            fodHolder.fdBranch.setText((CharSequence) item.getOrDefault("FD_BRANCH", null));
            fodHolder.certiDate.setText((CharSequence) item.getOrDefault("CERTI_DT", null));
            fodHolder.intRate.setText((CharSequence) item.getOrDefault("INT_RATE", null));

            // Joined with " - " rather than a single space, e.g. "12" and "M" give "12 - M".
            String period = ((String) item.getOrDefault("PERIOD_NO", null)) + " - " + ((String) item.getOrDefault("PERIOD_CD", null));
            fodHolder.period.setText(period);

            // TOT_AMT is shown in the principal amount field.
            fodHolder.principalAmount.setText((CharSequence) item.getOrDefault("TOT_AMT", null));
            fodHolder.maturityAmount.setText((CharSequence) item.getOrDefault("MATURITY_AMT", null));
            fodHolder.maturityDate.setText((CharSequence) item.getOrDefault("MATURITY_DT", null));

            // Set the visibility of the bottom layout
            if (expandedStates.get(position))
            {
                fodHolder.bottomLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                fodHolder.bottomLayout.setVisibility(View.GONE);
            }

            // Icon follows the stored flag, so a recycled holder shows the arrow matching its own
            // section.
            int resource = expandedStates.get(fodHolder.getAdapterPosition())? R.drawable.vector_drawable_show_less : R.drawable.vector_drawable_show_more;
            fodHolder.showMoreLess.setImageResource(resource);


            // Flips the section from its current visibility, then inverts the flag for the
            // holder's position at click time and redraws the icon; this card has no "More/Less
            // Details" label to change.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {

                    if (fodHolder.bottomLayout.getVisibility() == View.VISIBLE)
                    {
                        fodHolder.bottomLayout.setVisibility(View.GONE);
                    }
                    else
                    {
                        fodHolder.bottomLayout.setVisibility(View.VISIBLE);
                    }
                    expandedStates.put(fodHolder.getAdapterPosition(), !expandedStates.get(fodHolder.getAdapterPosition()));
                    fodHolder.showMoreLess.setImageResource(
                            expandedStates.get(fodHolder.getAdapterPosition())? R.drawable.vector_drawable_show_less : R.drawable.vector_drawable_show_more);
                }
            };

            // Attach the click listener to the "Show More" view
            fodHolder.showMore.setOnClickListener(listener);

        }

    }
}
