/*
 * Shows one row per account limit response: its description, its limit status and a mapped status
 * label. For rows whose status is "Y" or "N", it lets the user open AcctLimitReqActivity to change
 * the limit. There is no constructor, so the caller must assign responses before the list is shown
 * and accountNo before any click. context is taken from each inflated row. Bind passes the account
 * number and the row's limit fields to the request screen as intent extras.
 */
package Adapters;

import Model.AcctLimitResModel;

import ViewHolders.AcctLimitViewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.AcctLimitReqActivity;
import com.lanvator.mobipro.R;

public class AcctLimitAdapter extends RecyclerView.Adapter<AcctLimitViewHolder> {

    /**
     * Must be set before the RecyclerView asks for the item count, because getItemCount reads its
     * length.
     */
    public AcctLimitResModel.Response[] responses;
    public Context context;
    /**
     * Sent as the ACCT_NO extra. It is read when the click happens, so a later assignment also
     * applies to rows already bound.
     */
    public String accountNo;

    @Override
    public final int getItemCount() {
        return this.responses.length;
    }


    @Override
    public final void onBindViewHolder(@NonNull AcctLimitViewHolder holder, int position) {
        AcctLimitViewHolder acctLimitViewHolder = holder;

        AcctLimitResModel.Response response = responses[position];
        StringBuilder titleText = new StringBuilder().append(response.getDescription());
        acctLimitViewHolder.titleText.setText(titleText);

        // usedText shows the limit status text, not an amount.
        StringBuilder usedText = new StringBuilder().append(response.getLimitStatus());
        acctLimitViewHolder.usedText.setText(usedText);

        // Case-sensitive mapping: "Y" gives Active, "N" gives Inactive, and any other value,
        // including "y", gives Disable. A null status would throw here.
        String limit = response.getStatus().equals("Y") ? "Active"  : response.getStatus().equals("N") ? "Inactive" : "Disable";
        acctLimitViewHolder.limitText.setText(limit);


        // Only Active or Inactive rows get the modify control. Both branches set the enabled state
        // and visibility because a recycled holder keeps the previous row's settings.
        if (response.getStatus().equals("Y") || response.getStatus().equals("N")) {
            acctLimitViewHolder.availableText.setEnabled(true);
            acctLimitViewHolder.container.setVisibility(View.VISIBLE);

            acctLimitViewHolder.availableText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The response captured at bind time supplies every extra except ACCT_NO.
                    Intent intent = new Intent(context, AcctLimitReqActivity.class);
                    intent.putExtra("ACCT_NO", accountNo);
                    intent.putExtra("TRN_TYPE", response.getTrnType());
                    intent.putExtra("DESCRIPTION", response.getDescription());
                    intent.putExtra("STATUS", response.getStatus());
                    intent.putExtra("MAX_LIMIT", response.getMaxLimit());
                    intent.putExtra("USER_LIMIT", response.getUserLimit());
                    intent.putExtra("LIMIT_STATUS", response.getLimitStatus());
                    context.startActivity(intent);
                }
            });
        } else {
            acctLimitViewHolder.container.setVisibility(View.GONE);
            acctLimitViewHolder.availableText.setEnabled(false);
        }
    }

    @NonNull
    @Override
    public final AcctLimitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.view_acct_limit_row,
                parent, false);

        // Refreshed on every new row; it is the parent's context the inflater used.
        context = itemView.getContext();

        AcctLimitViewHolder beneficiariesViewHolder = new AcctLimitViewHolder(itemView);
        beneficiariesViewHolder.container = itemView.findViewById(R.id.acct_limit_modify);
        beneficiariesViewHolder.titleText = itemView.findViewById(R.id.acct_limit_description);
        beneficiariesViewHolder.limitText = itemView.findViewById(R.id.acct_limit_current_status);
        beneficiariesViewHolder.usedText = itemView.findViewById(R.id.acct_limit_current_limit);
        beneficiariesViewHolder.availableText = itemView.findViewById(R.id.acct_limit_modifybtn);


        return beneficiariesViewHolder;
    }

}
