/*
 * Binds an array of ASBA IPO responses to RecyclerView rows in one of two modes fixed at
 * construction. A listType of "A" (any case) uses the active row layout with an Apply button; any
 * other value uses the view-details layout, which also lists the applied entries of each response.
 * onCreateViewHolder and onBindViewHolder test the same listType, so the holder cast in bind
 * always matches the layout that was created. Per-position expand/collapse flags live in
 * itemStateArray, which bind and the click listeners share. context is only set in
 * onCreateViewHolder, and RecyclerView runs that before it binds any holder.
 */
package Adapters;

import Model.ASBAIPORes;

import ViewHolders.ASBAActiveViewHolder;
import ViewHolders.ASBAViewDetailsViewHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.ASBABindScreenActivity;
import com.lanvator.mobipro.R;

import unnamed.ViewUtils;

public class ASBAActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing data indexed by adapter position. The constructor stores the caller's array
     * reference as given, and its length is the item count.
     */
    public final ASBAIPORes.Response responses[];
    /**
     * Mode flag compared case-insensitively with "A". A null value would throw on the first
     * equalsIgnoreCase call in onCreateViewHolder or bind.
     */
    public final String listType;
    /**
     * Expanded state per position: true means the bottom section is shown with the show-less icon.
     * Keys are adapter positions, so they stay correct only while responses keeps its order.
     */
    public final SparseBooleanArray itemStateArray;
    /**
     * Set from each inflated row in onCreateViewHolder and used by the Apply listener and the
     * applied-detail inflater. It is null until the first holder is created.
     */
    public Context context;
    /**
     * Requires a non-null responses array, because its length is read right away.
     */
    public ASBAActiveAdapter(ASBAIPORes.Response responses[],String listType){
        this.responses = responses;
        this.listType = listType;
        itemStateArray = new SparseBooleanArray();
        // Seeds every position as collapsed; for example, a 3-item array starts with keys 0, 1 and
        // 2 all false. SparseBooleanArray.get would also return false for an absent key.
        for(int i=0;i < this.responses.length;i++){
            itemStateArray.put(i, false);
        }
    }

    @Override
    public final int getItemCount() {
        // One row per response, so an empty array gives an empty list.
        return this.responses.length;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ASBAIPORes.Response data = this.responses[position];
        // Recomputed on each bind from the same test onCreateViewHolder uses, which keeps the cast
        // below matched to the holder type created.
        boolean isActive = listType.equalsIgnoreCase("A");
        if (isActive)
        {
            ASBAActiveViewHolder asbaActiveViewHolder =(ASBAActiveViewHolder) holder;
            asbaActiveViewHolder.issueNameText.setText(new StringBuilder().append(data.getIssueName()).toString());
            // each appendLabel call shows the previous value on the given view and starts the next one
            String faceValue = new StringBuilder().append(data.getIssueSymbol()).toString();
            // Variable names run one step behind their contents. faceValue holds the issue symbol,
            // faveValue holds the face value, maxBid the max bid rate, and so on. Each string goes
            // to the view named in the following call.
            String faveValue = ViewUtils.appendLabel(asbaActiveViewHolder.issueSymbolText,faceValue,"").append(data.getFaceValue()).toString();
            String maxBid = ViewUtils.appendLabel(asbaActiveViewHolder.faveValueText,faveValue,"").append(data.getMaxBidRate()).toString();
            String mibBid = ViewUtils.appendLabel(asbaActiveViewHolder.maxBidText,maxBid,"").append(data.getMinBidRate()).toString();
            String startDate = ViewUtils.appendLabel(asbaActiveViewHolder.minBidText,mibBid,"").append(data.getStartDate()).toString();
            String endDate = ViewUtils.appendLabel(asbaActiveViewHolder.startDateText,startDate,"").append(data.getEndDate()).toString();
            String shareMultiple = ViewUtils.appendLabel(asbaActiveViewHolder.endDateText,endDate,"").append(data.getSharesInMultiple()).toString();
            // maxShare actually holds getMinShare() and is passed with minShareText next. The
            // following minShare holds getMaxShare() and is passed with maxShareText.
            String maxShare = ViewUtils.appendLabel(asbaActiveViewHolder.shareMultipleText,shareMultiple,"").append(data.getMinShare()).toString();
            String minShare = ViewUtils.appendLabel(asbaActiveViewHolder.minShareText,maxShare,"").append(data.getMaxShare()).toString();
            // lastTradeDate ends the chain with getFaceValue() again. No further appendLabel call
            // takes it, so it is set on faceValueText directly.
            String lastTradeDate = ViewUtils.appendLabel(asbaActiveViewHolder.maxShareText,minShare,"").append(data.getFaceValue()).toString();
            asbaActiveViewHolder.faceValueText.setText(lastTradeDate);
            // Visibility is set in both branches because the holder may be recycled from a row in
            // the other state.
            if (itemStateArray.get(position)) {
                asbaActiveViewHolder.bottomLayout.setVisibility(View.VISIBLE);
            } else {
                asbaActiveViewHolder.bottomLayout.setVisibility(View.GONE);
            }
            // Chooses the show-less icon for an expanded row and show-more for a collapsed one,
            // matching the visibility just set.
            int showMoreDrawable = itemStateArray.get(asbaActiveViewHolder.getAdapterPosition()) ? R.drawable.vector_drawable_show_less : R.drawable.vector_drawable_show_more;
            asbaActiveViewHolder.showMoreLessIcon.setImageResource(showMoreDrawable);
            asbaActiveViewHolder.showMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles from the view's current visibility and flips the stored flag in
                    // step, reading getAdapterPosition at click time so the flag follows the row's
                    // current position. For example, a collapsed row at position 2 becomes
                    // VISIBLE, itemStateArray[2] goes from false to true, and the icon switches to
                    // show-less.
                    asbaActiveViewHolder.bottomLayout.setVisibility(asbaActiveViewHolder.bottomLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    itemStateArray.put(asbaActiveViewHolder.getAdapterPosition(), !itemStateArray.get(asbaActiveViewHolder.getAdapterPosition()));
                    int showMoreDrawable = itemStateArray.get(asbaActiveViewHolder.getAdapterPosition()) ? R.drawable.vector_drawable_show_less : R.drawable.vector_drawable_show_more;
                    asbaActiveViewHolder.showMoreLessIcon.setImageResource(showMoreDrawable);
                }
            });
            asbaActiveViewHolder.applyButton.setText("Apply");
            asbaActiveViewHolder.applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the response captured at bind time to ASBABindScreenActivity under the
                    // key "asba_response". putSerializable needs Response to be Serializable, and
                    // the object is not re-read at click time.
                    Intent intent = new Intent(context, ASBABindScreenActivity.class);
                    Bundle args = new Bundle();
                    args.putSerializable("asba_response",data);
                    intent.putExtras(args);
                    context.startActivity(intent);
                }
            });
        } else {
            // View-details mode uses the same field chain and expand logic as the active branch.
            // It adds the applied-details list and has no Apply button.
            ASBAViewDetailsViewHolder asbaActiveViewHolder =(ASBAViewDetailsViewHolder) holder;
            asbaActiveViewHolder.issueNameText.setText(new StringBuilder().append(data.getIssueName()).toString());
            // Same one-step-behind naming as the active branch: each string is shown on the view
            // passed in the following appendLabel call.
            String faceValue = new StringBuilder().append(data.getIssueSymbol()).toString();
            String faveValue = ViewUtils.appendLabel(asbaActiveViewHolder.issueSymbolText,faceValue,"").append(data.getFaceValue()).toString();
            String maxBid = ViewUtils.appendLabel(asbaActiveViewHolder.faveValueText,faveValue,"").append(data.getMaxBidRate()).toString();
            String mibBid = ViewUtils.appendLabel(asbaActiveViewHolder.maxBidText,maxBid,"").append(data.getMinBidRate()).toString();
            String startDate = ViewUtils.appendLabel(asbaActiveViewHolder.minBidText,mibBid,"").append(data.getStartDate()).toString();
            String endDate = ViewUtils.appendLabel(asbaActiveViewHolder.startDateText,startDate,"").append(data.getEndDate()).toString();
            String shareMultiple = ViewUtils.appendLabel(asbaActiveViewHolder.endDateText,endDate,"").append(data.getSharesInMultiple()).toString();
            String maxShare = ViewUtils.appendLabel(asbaActiveViewHolder.shareMultipleText,shareMultiple,"").append(data.getMinShare()).toString();
            String minShare = ViewUtils.appendLabel(asbaActiveViewHolder.minShareText,maxShare,"").append(data.getMaxShare()).toString();
            String lastTradeDate = ViewUtils.appendLabel(asbaActiveViewHolder.maxShareText,minShare,"").append(data.getFaceValue()).toString();
            asbaActiveViewHolder.faceValueText.setText(lastTradeDate);
            if (itemStateArray.get(position)) {
                asbaActiveViewHolder.bottomLayout.setVisibility(View.VISIBLE);
            } else {
                asbaActiveViewHolder.bottomLayout.setVisibility(View.GONE);
            }
            int showMoreDrawable = itemStateArray.get(asbaActiveViewHolder.getAdapterPosition()) ? R.drawable.vector_drawable_show_less : R.drawable.vector_drawable_show_more;
            asbaActiveViewHolder.showMoreLessIcon.setImageResource(showMoreDrawable);
            asbaActiveViewHolder.showMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    asbaActiveViewHolder.bottomLayout.setVisibility(asbaActiveViewHolder.bottomLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    itemStateArray.put(asbaActiveViewHolder.getAdapterPosition(), !itemStateArray.get(asbaActiveViewHolder.getAdapterPosition()));
                    int showMoreDrawable = itemStateArray.get(asbaActiveViewHolder.getAdapterPosition()) ? R.drawable.vector_drawable_show_less : R.drawable.vector_drawable_show_more;
                    asbaActiveViewHolder.showMoreLessIcon.setImageResource(showMoreDrawable);
                }
            });
            ViewGroup appliedDetailsLayout = asbaActiveViewHolder.appliedDtlLayout;
            // Cleared first because a recycled holder still contains the rows inflated for its
            // previous position. Without this, the list would grow on every rebind.
            appliedDetailsLayout.removeAllViews();
            // Inflates one row per AppliedDtl of this response. An empty result leaves the section
            // empty, and a null one makes the enhanced for throw NullPointerException.
            for (ASBAIPORes.Response.AppliedDtl appliedDtl : responses[position].getAppliedDtls()){
                // Uses the context captured in onCreateViewHolder. attachToRoot is false so the
                // row gets the parent's layout params and is added explicitly at the end of the
                // loop.
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                View view = layoutInflater.inflate(R.layout.view_ipo_applied_dtl,appliedDetailsLayout,false);
                TextView clientIdTextView = (TextView) view.findViewById(R.id.client_id);
                clientIdTextView.setText(appliedDtl.getClientId());
                TextView enrollmentId  = (TextView) view.findViewById(R.id.enrollment_id);
                enrollmentId.setText(appliedDtl.getEnrollmentId());
                TextView accountHolderName = (TextView)  view.findViewById(R.id.acct_nm);
                accountHolderName.setText(appliedDtl.getAcctName());
                TextView panNo = (TextView) view.findViewById(R.id.pan_no);
                panNo.setText(appliedDtl.getPanNo());
                TextView bidQty = (TextView) view.findViewById(R.id.bid_qty);
                bidQty.setText(appliedDtl.getBidQty());
                TextView blockedAmt = (TextView) view.findViewById(R.id.blocked_amt);
                blockedAmt.setText(appliedDtl.getBlockedAmt());
                TextView refNo = (TextView) view.findViewById(R.id.Applied_ref_no);
                refNo.setText(appliedDtl.getApplicantRefNo());
                TextView bidPrice = (TextView) view.findViewById(R.id.bid_price);
                bidPrice.setText(appliedDtl.getBidPrice());
                // The view with id bid_date, held in a variable named status, shows the
                // transaction date.
                TextView status  = (TextView) view.findViewById(R.id.bid_date);
                status.setText(appliedDtl.getTranDate());
                appliedDetailsLayout.addView(view);
            }
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType argument is ignored and the layout is chosen only from listType, so every
        // row in one adapter uses the same holder type.
        boolean isActive = listType.equalsIgnoreCase("A");
        View itemView = null;
        if(isActive)
        {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            itemView = layoutInflater.inflate(R.layout.view_asba_active_row,parent,false);
            // Overwrites the shared context with each new row's context. That is the parent's
            // context the inflater was built from, so it is the same value every time.
            context = itemView.getContext();
            ASBAActiveViewHolder asbaActiveViewHolder = new ASBAActiveViewHolder(itemView);
            LinearLayout btnLayout = itemView.findViewById(R.id.asba_view_apply);
            // Views are looked up once here and stored on the holder, so bind reuses them instead
            // of searching the row again.
            asbaActiveViewHolder.issueNameText = itemView.findViewById(R.id.asba_issue_name);
            asbaActiveViewHolder.issueSymbolText = itemView.findViewById(R.id.asba_issue_symbol);
            asbaActiveViewHolder.faveValueText = itemView.findViewById(R.id.asba_fave_value);
            asbaActiveViewHolder.maxBidText = itemView.findViewById(R.id.asba_max_bid);
            asbaActiveViewHolder.minBidText =itemView.findViewById(R.id.asba_mib_bid);
            asbaActiveViewHolder.startDateText = itemView.findViewById(R.id.asba_start_date);
            asbaActiveViewHolder.endDateText = itemView.findViewById(R.id.asba_end_date);
            asbaActiveViewHolder.shareMultipleText = itemView.findViewById(R.id.asba_share_multiple);
            // applyButton exists only on the active holder, and bind sets its label and click
            // handler.
            asbaActiveViewHolder.applyButton = itemView.findViewById(R.id.btnApply);
            asbaActiveViewHolder.maxShareText = itemView.findViewById(R.id.asba_max_share);
            asbaActiveViewHolder.minShareText = itemView.findViewById(R.id.asba_min_share);
            asbaActiveViewHolder.faceValueText = itemView.findViewById(R.id.asba_face_value);
            asbaActiveViewHolder.showMoreView = itemView.findViewById(R.id.showMore_viewAsbaDetails);
            asbaActiveViewHolder.showMoreLessIcon = itemView.findViewById(R.id.showMoreLess_viewAsbaDetails);
            asbaActiveViewHolder.bottomLayout = itemView.findViewById(R.id.bottomLayout_viewAsbaDetails);
            return asbaActiveViewHolder;
        }
        else {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                itemView = layoutInflater.inflate(R.layout.view_asba_view_details_row,parent,false);
                context = itemView.getContext();
                ASBAViewDetailsViewHolder asbaActiveViewHolder = new ASBAViewDetailsViewHolder(itemView);
                // appliedDtlLayout exists only on the details holder; bind fills it with the
                // inflated applied rows.
                asbaActiveViewHolder.appliedDtlLayout = itemView.findViewById(R.id.appliedDtlLayout);
                asbaActiveViewHolder.issueNameText = itemView.findViewById(R.id.asba_issue_name);
                asbaActiveViewHolder.issueSymbolText = itemView.findViewById(R.id.asba_issue_symbol);
                asbaActiveViewHolder.faveValueText = itemView.findViewById(R.id.asba_fave_value);
                asbaActiveViewHolder.maxBidText =itemView.findViewById(R.id.asba_max_bid);
                asbaActiveViewHolder.minBidText = itemView.findViewById(R.id.asba_mib_bid);
                asbaActiveViewHolder.startDateText = itemView.findViewById(R.id.asba_start_date);
                asbaActiveViewHolder.endDateText = itemView.findViewById(R.id.asba_end_date);
                asbaActiveViewHolder.shareMultipleText = itemView.findViewById(R.id.asba_share_multiple);
                asbaActiveViewHolder.maxShareText = itemView.findViewById(R.id.asba_max_share);
                asbaActiveViewHolder.minShareText = itemView.findViewById(R.id.asba_min_share);
                asbaActiveViewHolder.faceValueText = itemView.findViewById(R.id.asba_face_value);
                asbaActiveViewHolder.showMoreView = itemView.findViewById(R.id.showMore_viewAsbaDetails);
                asbaActiveViewHolder.showMoreLessIcon = itemView.findViewById(R.id.showMoreLess_viewAsbaDetails);
                asbaActiveViewHolder.bottomLayout = itemView.findViewById(R.id.bottomLayout_viewAsbaDetails);
                return asbaActiveViewHolder;
        }

    }
}
