/*
 * Lists deposit records as expandable cards with fewer fields than FDDetailsAdapter, plus a status
 * badge driven by LEAN_FLAG. There is no constructor, so the caller must assign items, context,
 * expandedStates and statusListener before the RecyclerView asks for a count or binds a card.
 * Tapping the red "View" badge hands the record's account and deposit numbers to statusListener,
 * and tapping showMore flips that card's entry in expandedStates.
 */
package Adapters;

import ViewHolders.FDDetailsMoreViewHolder;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.R;

import java.util.ArrayList;

public class FDDetailsMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList items;
    /**
     * No entries are seeded here; a position never stored reads as false, so such a card starts
     * collapsed.
     */
    public SparseBooleanArray expandedStates;
    public Context context;

    /**
     * Receives ACCT_NO and FD_NO of the card whose red badge was tapped.
     */
    public OnStatusView statusListener;

    /**
     * Implemented by the host so it can react when a record's "View" badge is tapped.
     */
    public interface OnStatusView {
        void onStatusSelected(String acctNo, String fdNo);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_fd_details_more, parent, false);

        FDDetailsMoreViewHolder holder = new FDDetailsMoreViewHolder(v);

        // Each child is looked up once per holder; every fdd_ id here must exist in
        // view_fd_details_more, or the field stays null and binding throws on it.
        holder.accountNo = v.findViewById(R.id.fdd_accno);
        holder.depositDate = v.findViewById(R.id.fdd_deposit_date);
        holder.fdNo = v.findViewById(R.id.fdd_fd_no);
        holder.period = v.findViewById(R.id.fdd_period);
        holder.maturityDate = v.findViewById(R.id.fdd_maturity_date);
        holder.intRate = v.findViewById(R.id.fdd_int_rate);
        holder.totalAmount = v.findViewById(R.id.fdd_total_amount);
        holder.maturityAmount = v.findViewById(R.id.fdd_maturity_amount);
        holder.paidDate = v.findViewById(R.id.fdd_paid_date);
        holder.moreDetails = v.findViewById(R.id.txt_more_details);

        // Two alternative status views; each bind with a Y or N flag shows one and hides the
        // other.
        holder.statusRed = v.findViewById(R.id.fdd_status_red);
        holder.statusWhite = v.findViewById(R.id.fdd_status_white);

        holder.showMore = v.findViewById(R.id.showMore_viewBeneficiaries);
        holder.showMoreLess = v.findViewById(R.id.showMoreLess_viewBeneficiaries);
        holder.bottomLayout = v.findViewById(R.id.bottomLayout_viewBeneficiaries);

        return holder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FDDetailsMoreViewHolder)
        {
            FDDetailsMoreViewHolder fdHolder = (FDDetailsMoreViewHolder) holder;
            int index = fdHolder.getAdapterPosition();
            SimpleArrayMap item = (SimpleArrayMap) items.get(index);

            fdHolder.accountNo.setText((CharSequence) item.getOrDefault("ACCT_NO", null));
            fdHolder.depositDate.setText((CharSequence) item.getOrDefault("DEPOSIT_DT", null));
            fdHolder.fdNo.setText((CharSequence) item.getOrDefault("FD_NO", null));
            // Joined with one space, e.g. "12" and "M" give "12 M".
            String period = ((String) item.getOrDefault("PERIOD_NO", null)) + " " + ((String) item.getOrDefault("PERIOD_CD", null));
            fdHolder.period.setText(period);
            fdHolder.maturityDate.setText((CharSequence) item.getOrDefault("MATURITY_DT", null));
            fdHolder.intRate.setText((CharSequence) item.getOrDefault("INT_RATE", null));
            fdHolder.paidDate.setText((CharSequence) item.getOrDefault("PAID_DT", null));
            fdHolder.totalAmount.setText((CharSequence) item.getOrDefault("TOT_AMT", null));
            fdHolder.maturityAmount.setText((CharSequence) item.getOrDefault("MATURITY_AMT", null));

            // Compared ignoring case: "y" or "Y" shows the red "View" badge, "n" or "N" the white
            // "Paid" label; any other value changes neither view.
            String lean_flag = (String) item.getOrDefault("LEAN_FLAG", null);
            if(lean_flag.equalsIgnoreCase("Y"))
            {
                fdHolder.statusRed.setVisibility(View.VISIBLE);
                fdHolder.statusWhite.setVisibility(View.GONE);
                fdHolder.statusRed.setText("View");
            }
            else if(lean_flag.equalsIgnoreCase("N"))
            {
                fdHolder.statusRed.setVisibility(View.GONE);
                fdHolder.statusWhite.setVisibility(View.VISIBLE);
                fdHolder.statusWhite.setText("Paid");
            }

            // Captures this bind's map, so the callback names the record now shown; the badge is
            // only tappable while statusRed is visible.
            fdHolder.statusRed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    statusListener.onStatusSelected((String) item.getOrDefault("ACCT_NO",null), (String) item.getOrDefault("FD_NO",null));
                }
            });

            // Set the visibility of the bottom layout
            if (expandedStates.get(position))
            {
                fdHolder.bottomLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                fdHolder.bottomLayout.setVisibility(View.GONE);
            }

            // The arrow drawable mirrors the stored flag, so a rebound card shows the icon
            // matching its section.
            int resource = expandedStates.get(fdHolder.getAdapterPosition()) ? R.drawable.vector_drawable_show_less : R.drawable.vector_drawable_show_more;
            fdHolder.showMoreLess.setImageResource(resource);

            // Flips the section from its current visibility, then inverts the flag for the
            // holder's position at click time and updates icon and label from the new value, e.g.
            // false becomes true and shows show-less with "Less Details".
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fdHolder.bottomLayout.getVisibility() == View.VISIBLE)
                    {
                        fdHolder.bottomLayout.setVisibility(View.GONE);
                    }
                    else
                    {
                        fdHolder.bottomLayout.setVisibility(View.VISIBLE);
                    }
                    expandedStates.put(fdHolder.getAdapterPosition(), !expandedStates.get(fdHolder.getAdapterPosition()));
                    fdHolder.showMoreLess.setImageResource(
                            expandedStates.get(fdHolder.getAdapterPosition())? R.drawable.vector_drawable_show_less : R.drawable.vector_drawable_show_more);
                    fdHolder.moreDetails.setText(expandedStates.get(fdHolder.getAdapterPosition()) ? "Less Details" : "More Details");
                }
            };

            // Attach the click listener to the "Show More" view
            fdHolder.showMore.setOnClickListener(listener);
        }
    }
}
