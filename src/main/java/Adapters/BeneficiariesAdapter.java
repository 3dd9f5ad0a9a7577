/*
 * Lists saved beneficiaries as expandable rows; each one is a String-to-String map held in a raw
 * ArrayList. Bind fills text fields from fixed map keys and maps the TRN_TYPE code to a transfer
 * label. It also wires three actions: a delete request sent to the host through
 * OnBeneficiaryDeleteRequested, an expand/collapse toggle tracked per position in expandedStates,
 * and a jump to FundTransferOptionsActivity. The Context given to the constructor serves as the
 * inflater source, the delete listener and the activity launcher.
 */
package Adapters;

import Interface.OnBeneficiaryDeleteRequested;

import ViewHolders.BeneficiariesViewHolder;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.FundTransferOptionsActivity;
import com.lanvator.mobipro.R;

import java.util.ArrayList;

public class BeneficiariesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same object as context, cast in the constructor.
     */
    public OnBeneficiaryDeleteRequested deleteListener;
    public Context context;
    /**
     * Raw list whose items are cast to SimpleArrayMap<String, String> on every read. Any other
     * element type throws ClassCastException in bind or on click.
     */
    public ArrayList beneficiaries;
    /**
     * Expanded flag per adapter position. SparseBooleanArray.get returns false for positions never
     * toggled, so every row starts collapsed.
     */
    public SparseBooleanArray expandedStates;

    public BeneficiariesAdapter(Context context, ArrayList beneficiaries) {
        this.context = context;
        this.beneficiaries = beneficiaries;
        // The context must implement OnBeneficiaryDeleteRequested, or this cast throws
        // ClassCastException when the adapter is built.
        this.deleteListener = (OnBeneficiaryDeleteRequested) context;
        this.expandedStates = new SparseBooleanArray();
    }

    @Override
    public final int getItemCount() {
        return this.beneficiaries.size();
    }


    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always returns a BeneficiariesViewHolder, so this check passes for
        // every holder this adapter creates.
        if (holder instanceof BeneficiariesViewHolder) {
            BeneficiariesViewHolder beneficiariesViewHolder = (BeneficiariesViewHolder) holder;
            // The item is read by the holder's adapter position rather than by the position
            // argument.
            SimpleArrayMap<String, String> beneficiary = (SimpleArrayMap<String, String>) beneficiaries.get((int) beneficiariesViewHolder.getAdapterPosition());
            // View names do not match their contents here: accountText shows TO_IFSCCODE and
            // dateText shows BEN_LIMIT.
            beneficiariesViewHolder.nameText.setText(beneficiary.getOrDefault("TO_ACCT_NM", null));
            beneficiariesViewHolder.accountText.setText(beneficiary.getOrDefault("TO_IFSCCODE", null));
            beneficiariesViewHolder.dateText.setText(beneficiary.getOrDefault("BEN_LIMIT", null));
            // TRN_TYPE must be present, because the null default would throw on equals. I, S, R
            // and N are matched case-sensitively and O in any case. Any other code leaves ifscText
            // with whatever text it already had.
            if (beneficiary.getOrDefault("TRN_TYPE", null).equals("I")) {
                beneficiariesViewHolder.ifscText.setText("IFT");
            } else if (beneficiary.getOrDefault("TRN_TYPE", null).equals("S")) {
                beneficiariesViewHolder.ifscText.setText("OWN A/C");
            } else if (beneficiary.getOrDefault("TRN_TYPE", null).equals("R")) {
                beneficiariesViewHolder.ifscText.setText("RTGS");
            } else if (beneficiary.getOrDefault("TRN_TYPE", null).equals("N")) {
                beneficiariesViewHolder.ifscText.setText("NEFT");
            }else if (beneficiary.getOrDefault("TRN_TYPE", null).equalsIgnoreCase("O")) {
                beneficiariesViewHolder.ifscText.setText("NEFT/RTGS/IMPS");
            }
            // bankText shows the account number, mobileText the contact number and emailText the
            // first address line.
            beneficiariesViewHolder.bankText.setText(beneficiary.getOrDefault("TO_ACCT_NO", null));
            beneficiariesViewHolder.mobileText.setText(beneficiary.getOrDefault("TO_CONTACT_NO", null));
            beneficiariesViewHolder.emailText.setText(beneficiary.getOrDefault("TO_ADD1", null));

            beneficiariesViewHolder.typeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Each argument is re-read at click time from the item at the holder's current
                    // position. The order is name, IFSC, TRN_TYPE, account number, contact number,
                    // address, limit, and the listener decides what to do with them.
                    deleteListener.onBeneficiaryDelete(
                            ((SimpleArrayMap<String, String>) beneficiaries.get((int)beneficiariesViewHolder.getAdapterPosition()))
                                    .getOrDefault("TO_ACCT_NM", null),
                            ((SimpleArrayMap<String, String>) beneficiaries.get((int)beneficiariesViewHolder.getAdapterPosition()))
                                    .getOrDefault("TO_IFSCCODE", null),
                            ((SimpleArrayMap<String, String>) beneficiaries.get((int)beneficiariesViewHolder.getAdapterPosition()))
                                    .getOrDefault("TRN_TYPE", null),
                            ((SimpleArrayMap<String, String>) beneficiaries.get((int)beneficiariesViewHolder.getAdapterPosition()))
                                    .getOrDefault("TO_ACCT_NO", null),
                            ((SimpleArrayMap<String, String>) beneficiaries.get((int)beneficiariesViewHolder.getAdapterPosition()))
                                    .getOrDefault("TO_CONTACT_NO", null),
                            ((SimpleArrayMap<String, String>) beneficiaries.get((int)beneficiariesViewHolder.getAdapterPosition()))
                                    .getOrDefault("TO_ADD1", null),
                            ((SimpleArrayMap<String, String>) beneficiaries.get((int)beneficiariesViewHolder.getAdapterPosition()))
                                    .getOrDefault("BEN_LIMIT", null)
                    );
                }
            });

            // Set the visibility based on the state of this item
            if (expandedStates.get(position)) {
                // Restores the saved state because the holder may have been expanded for a
                // different position before it was recycled.
                beneficiariesViewHolder.detailsLayout.setVisibility(View.VISIBLE);
            } else {
                beneficiariesViewHolder.detailsLayout.setVisibility(View.GONE);
            }

            // deleteIcon holds the show-more/show-less indicator, and this picks the drawable from
            // the stored flag.
            int showMoreDrawable = expandedStates.get(beneficiariesViewHolder.getAdapterPosition()) ? R.drawable.vector_drawable_show_less : R.drawable.vector_drawable_show_more;
            beneficiariesViewHolder.deleteIcon.setImageResource(showMoreDrawable);

            beneficiariesViewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the view and the stored flag together, then updates the icon and the
                    // label. For example, a collapsed row at position 4 becomes VISIBLE,
                    // expandedStates[4] becomes true, and amountText reads "Less Details".
                    beneficiariesViewHolder.detailsLayout.setVisibility(beneficiariesViewHolder.detailsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    expandedStates.put(beneficiariesViewHolder.getAdapterPosition(), !expandedStates.get(beneficiariesViewHolder.getAdapterPosition()));
                    int showMoreDrawable = expandedStates.get(beneficiariesViewHolder.getAdapterPosition()) ? R.drawable.vector_drawable_show_less : R.drawable.vector_drawable_show_more;
                    beneficiariesViewHolder.deleteIcon.setImageResource(showMoreDrawable);
                    beneficiariesViewHolder.amountText.setText(expandedStates.get(beneficiariesViewHolder.getAdapterPosition())?"Less Details":"More Details");
                }

            });
            beneficiariesViewHolder.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the transfer options screen with no extras, so nothing about this row
                    // is passed along.
                    context.startActivity(new Intent(context,FundTransferOptionsActivity.class));
                }

            });
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's. attachToRoot is false
        // so RecyclerView attaches the row itself.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View itemView = layoutInflater.inflate(R.layout.view_beneficiaries, parent, false);

        BeneficiariesViewHolder beneficiariesViewHolder = new BeneficiariesViewHolder(itemView);
        beneficiariesViewHolder.nameText = itemView.findViewById(R.id.name_viewBeneficiaries);
        beneficiariesViewHolder.accountText = itemView.findViewById(R.id.ifsc_viewBeneficiaries);
        beneficiariesViewHolder.ifscText = itemView.findViewById(R.id.transType_viewBeneficiaries);
        beneficiariesViewHolder.bankText = itemView.findViewById(R.id.accNo_viewBeneficiaries);
        beneficiariesViewHolder.mobileText = itemView.findViewById(R.id.contactNo_viewBeneficiaries);
        beneficiariesViewHolder.emailText = itemView.findViewById(R.id.addressOne_viewBeneficiaries);
        // typeText is the manage control that sends the delete request, and statusText is the fund
        // transfer control.
        beneficiariesViewHolder.typeText = itemView.findViewById(R.id.manageBeneficiary_viewBeneficiaries);
        beneficiariesViewHolder.statusText = itemView.findViewById(R.id.fundTransfer_viewBeneficiaries);
        // contentView is the tap target for expanding, deleteIcon its indicator and amountText its
        // More/Less Details label.
        beneficiariesViewHolder.contentView = itemView.findViewById(R.id.showMore_viewBeneficiaries);
        beneficiariesViewHolder.deleteIcon = itemView.findViewById(R.id.showMoreLess_viewBeneficiaries);
        beneficiariesViewHolder.amountText = itemView.findViewById(R.id.showMoreLess_viewBeneficiaries_dt);
        beneficiariesViewHolder.detailsLayout = itemView.findViewById(R.id.bottomLayout_viewBeneficiaries);
        beneficiariesViewHolder.dateText = itemView.findViewById(R.id.Limit_viewBeneficiaries);

        return beneficiariesViewHolder;
    }

}
