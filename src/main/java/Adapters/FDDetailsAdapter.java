/*
 * Shows deposit records in a RecyclerView, one card per item, where each item is a SimpleArrayMap
 * keyed by upper-case column names such as ACCT_NO and FD_NO. onCreateViewHolder inflates the card
 * and caches every child view on the holder, and onBindViewHolder copies the map values into those
 * views. Each card has a bottom section whose open or closed state is kept per position in
 * expandedStates, so a recycled holder gets the right state when it is rebound. A record with no
 * paid date shows a "Payment" label that opens FDPaymentActivity for that deposit and account.
 */
package Adapters;

import ViewHolders.FDDetailsViewHolder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.BaseActivity;
import com.lanvator.mobipro.FDPaymentActivity;
import com.lanvator.mobipro.R;

import java.util.ArrayList;

public class FDDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list whose elements are cast to SimpleArrayMap on bind; the adapter holds the caller's
     * list reference, so that list's size drives getItemCount.
     */
    public final ArrayList items;
    /**
     * Expanded flag per adapter position; SparseBooleanArray.get returns false for a position
     * never stored, so an unseeded card reads as collapsed.
     */
    public final SparseBooleanArray expandedStates;
    /**
     * Used both to inflate card layouts and to start FDPaymentActivity from the Payment label.
     */
    public final Context context;

    /**
     * Seeds one false entry for each item present at construction, so every card starts collapsed.
     */
    public FDDetailsAdapter(BaseActivity context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.expandedStates = new SparseBooleanArray();
        for (int i = 0; i < items.size(); i++)
        {
            expandedStates.put(i, false);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the card's layout params apply, but attachToRoot stays false
        // because RecyclerView adds the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.view_fd_details, parent, false);

        FDDetailsViewHolder holder = new FDDetailsViewHolder(v);

        // Each child is looked up once here so binding only sets text and visibility; an id
        // missing from view_fd_details leaves its field null and the matching setText call throws.
        holder.accountNo = v.findViewById(R.id.fdd_accno);
        holder.depositDate = v.findViewById(R.id.fdd_deposit_date);
        holder.fdNo = v.findViewById(R.id.fdd_fd_no);
        holder.period = v.findViewById(R.id.fdd_period);
        holder.maturityDate = v.findViewById(R.id.fdd_maturity_date);
        holder.intRate = v.findViewById(R.id.fdd_int_rate);
        holder.termCd = v.findViewById(R.id.fdd_term_cd);
        holder.totalAmount = v.findViewById(R.id.fdd_total_amount);
        holder.paymentMode = v.findViewById(R.id.fdd_payment_mode);
        holder.maturityAmount = v.findViewById(R.id.fdd_maturity_amount);
        holder.crAccountNo = v.findViewById(R.id.fdd_cr_acc_no);
        holder.paymentAmount = v.findViewById(R.id.fdd_payment_amount);
        holder.paidDate = v.findViewById(R.id.fdd_paid_date);
        holder.intAmount = v.findViewById(R.id.fdd_int_amount);
        holder.leanFlag = v.findViewById(R.id.fdd_lean_flag);
        holder.remark = v.findViewById(R.id.fdd_remark);
        holder.issueDate = v.findViewById(R.id.fdd_issue_date);
        holder.fdRemark = v.findViewById(R.id.fdd_fd_remark);
        holder.tdsAmount = v.findViewById(R.id.fdd_tds_amount);
        holder.intPaymentMode = v.findViewById(R.id.fdd_int_payment_mode);
        holder.renewRemark = v.findViewById(R.id.fdd_renew_remark);

        holder.moreDetails = v.findViewById(R.id.txt_more_details);

        // Shown in place of paidDate when the record has no paid date, and acts as the tap target
        // for payment.
        holder.paidDate2 = v.findViewById(R.id.fdd_paid_date2);


        // showMore takes the click, showMoreLess holds the arrow icon, and bottomLayout is the
        // section that is hidden or shown.
        holder.showMore = v.findViewById(R.id.showMore_viewBeneficiaries);
        holder.showMoreLess = v.findViewById(R.id.showMoreLess_viewBeneficiaries);
        holder.bottomLayout = v.findViewById(R.id.bottomLayout_viewBeneficiaries);



        return holder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FDDetailsViewHolder)
        {
            FDDetailsViewHolder fdHolder = (FDDetailsViewHolder) holder;
            // The map is fetched at the holder's adapter position; a key absent from the map
            // yields null through getOrDefault.
            int index = fdHolder.getAdapterPosition();
            SimpleArrayMap item = (SimpleArrayMap) items.get(index);
            fdHolder.accountNo.setText((CharSequence) item.getOrDefault("ACCT_NO", null));
            fdHolder.depositDate.setText((CharSequence) item.getOrDefault("DEPOSIT_DT", null));
            fdHolder.fdNo.setText((CharSequence) item.getOrDefault("FD_NO", null));

            // Joins number and unit with one space, e.g. PERIOD_NO "12" and PERIOD_CD "M" give "12
            // M".
            String period = ((String) item.getOrDefault("PERIOD_NO", null)) + " " + ((String) item.getOrDefault("PERIOD_CD", null));
            fdHolder.period.setText(period);

            fdHolder.maturityDate.setText((CharSequence) item.getOrDefault("MATURITY_DT", null));
            fdHolder.intRate.setText((CharSequence) item.getOrDefault("INT_RATE", null));
            fdHolder.termCd.setText((CharSequence) item.getOrDefault("TERM_CD", null));
            fdHolder.totalAmount.setText((CharSequence) item.getOrDefault("TOT_AMT", null));
            fdHolder.paymentMode.setText((CharSequence) item.getOrDefault("PAYMENT_MODE", null));
            fdHolder.maturityAmount.setText((CharSequence) item.getOrDefault("MATURITY_AMT", null));
            fdHolder.crAccountNo.setText((CharSequence) item.getOrDefault("CR_ACCT_NO", null));
            fdHolder.paymentAmount.setText((CharSequence) item.getOrDefault("PAYMENT_AMT", null));


            fdHolder.paidDate.setText((CharSequence) item.getOrDefault("PAID_DT", null));
            fdHolder.intAmount.setText((CharSequence) item.getOrDefault("INT_AMT", null));
            fdHolder.leanFlag.setText((CharSequence) item.getOrDefault("LEAN_FLAG", null));
            fdHolder.remark.setText((CharSequence) item.getOrDefault("REMARK", null));
            fdHolder.issueDate.setText((CharSequence) item.getOrDefault("ISSUE_DT", null));
            fdHolder.fdRemark.setText((CharSequence) item.getOrDefault("FD_REMARK", null));

            fdHolder.tdsAmount.setText((CharSequence) item.getOrDefault("TDS_RECO_INT_AMT", null));
            fdHolder.intPaymentMode.setText((CharSequence) item.getOrDefault("INT_PAYMENT_MODE", null));
            fdHolder.renewRemark.setText((CharSequence) item.getOrDefault("RENEW_REMARK", null));

            // TextUtils.isEmpty is true for both a missing key (null) and "", so either case
            // switches the card to the Payment action.
            boolean empty = TextUtils.isEmpty((CharSequence) item.getOrDefault("PAID_DT", null));

            // Both branches set both views because a recycled holder may still carry the other
            // state from its previous item; afterwards exactly one of paidDate and paidDate2 is
            // visible.
            if (empty)
            {
                fdHolder.paidDate2.setText("Payment");
                fdHolder.paidDate.setVisibility(View.GONE);
                fdHolder.paidDate2.setVisibility(View.VISIBLE);
            }
            else
            {
                fdHolder.paidDate2.setVisibility(View.GONE);
                fdHolder.paidDate.setVisibility(View.VISIBLE);
            }

            // The listener captures this bind's map, so the extras name the deposit shown now; it
            // is replaced on every bind and can only be tapped while paidDate2 is visible.
            fdHolder.paidDate2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, FDPaymentActivity.class);
                    intent.putExtra("fd_no", (String) item.getOrDefault("FD_NO", null));
                    intent.putExtra("account_no", (String) item.getOrDefault("ACCT_NO", null));
                    context.startActivity(intent);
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

            // Icon follows the stored flag: true gives the show-less drawable, false the show-more
            // drawable.
            int resource = expandedStates.get(fdHolder.getAdapterPosition()) ? R.drawable.vector_drawable_show_less : R.drawable.vector_drawable_show_more;
            fdHolder.showMoreLess.setImageResource(resource);

            // Flips the section from its current visibility, then inverts the flag for the
            // holder's position at click time and redraws icon and label from the new flag.
            // Example: a collapsed card at position 3 becomes VISIBLE, flag 3 goes from false to
            // true, and the icon and label switch to show-less and "Less Details".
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
                            expandedStates.get(fdHolder.getAdapterPosition()) ? R.drawable.vector_drawable_show_less : R.drawable.vector_drawable_show_more);

                    fdHolder.moreDetails.setText(expandedStates.get(fdHolder.getAdapterPosition()) ? "Less Details" : "More Details");

                }
            };

            // Attach the click listener to the "Show More" view
            fdHolder.showMore.setOnClickListener(listener);
        }
    }
}
