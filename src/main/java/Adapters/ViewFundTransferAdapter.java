/*
 * Shows fund transfer transactions as expandable rows, one per ViewFundTransferResModel.Response
 * in responses. onCreateViewHolder inflates the row with the caller-supplied context and caches
 * its views. onBindViewHolder fills the text fields, restores each row's open or closed state from
 * expandedItems, and wires three click handlers. The show-more handler flips the row's detail
 * section and records the new state, while print and verify forward the row's response to the
 * onClickListenerRow listener. The caller must set responses, context and expandedItems before
 * use; listener may stay null.
 */
package Adapters;

import Model.ViewFundTransferResModel;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.R;

import java.util.ArrayList;

public class ViewFundTransferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<ViewFundTransferResModel.Response> responses;

    public onClickListenerRow listener;
    public Context context;
    /**
     * Maps adapter position to whether a row's details are open; a position never stored reads as
     * false, so rows start collapsed. Because it is keyed by position, inserting or removing rows
     * leaves each state on whichever row now holds that index.
     */
    public SparseBooleanArray expandedItems;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context field rather than the parent's, so context must be set before
        // the first row is created.
        View itemView= LayoutInflater.from(context).inflate(R.layout.view_fund_transfeer_transaction,parent,false);
        ViewFundTransferHolder holder=new ViewFundTransferHolder(itemView);
        holder.transactionDate=itemView.findViewById(R.id.trf_tran_dt);
        holder.beneficiaryIfsc=itemView.findViewById(R.id.trf_benifsc);
        holder.beneficiaryAccount=itemView.findViewById(R.id.trf_benaccno);
        holder.beneficiaryName=itemView.findViewById(R.id.trf_benname);
        holder.beneficiaryContact=itemView.findViewById(R.id.trf_bencontact);
        holder.beneficiaryAddress = itemView.findViewById(R.id.trf_benaddress);
        holder.amount=itemView.findViewById(R.id.trf_amount);
        holder.refNo=itemView.findViewById(R.id.trf_refno);
        holder.transactionType=itemView.findViewById(R.id.trf_trn_type);
        holder.status=itemView.findViewById(R.id.trf_status);
        holder.remarks=itemView.findViewById(R.id.trf_remarks);
        holder.showMoreButton = itemView.findViewById(R.id.showMore_viewBeneficiaries);
        holder.showMoreLessIcon = itemView.findViewById(R.id.showMoreLess_viewBeneficiaries);
        holder.showMoreLessDate = itemView.findViewById(R.id.showMoreLess_viewBeneficiaries_dt);
        holder.bottomLayout = itemView.findViewById(R.id.bottomLayout_viewBeneficiaries);
        holder.printReceipt = itemView.findViewById(R.id.printReceipt);
        holder.verifyButton = itemView.findViewById(R.id.VerifyBenfTrn);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Only holders of this adapter's own type are filled; any other holder is left as it is.
        if (viewHolder instanceof ViewFundTransferHolder) {
            ViewFundTransferHolder holder = (ViewFundTransferHolder) viewHolder;

            ViewFundTransferResModel.Response response = responses.get(holder.getAdapterPosition());

            holder.transactionDate.setText(response.getTranDt());
            holder.transactionType.setText(response.getTrnType());
            holder.refNo.setText(response.getRefNo());
            holder.amount.setText(response.getAmount());
            holder.status.setText(response.getStatus());
            holder.beneficiaryIfsc.setText(response.getToIfscCode());
            holder.beneficiaryAccount.setText(response.getToAcctNo());
            holder.beneficiaryName.setText(response.getToAcctNm());
            holder.beneficiaryAddress.setText(response.getToAdd1());
            holder.beneficiaryContact.setText(response.getToContactNo());
            holder.remarks.setText(response.getRemarks());
            // The verify button's label comes from the response's public extra field, so its text
            // can differ per transaction.
            holder.verifyButton.setText(response.extra);


            // Visibility and icon are reset on every bind because holders are recycled; without
            // this, a reused holder would keep the previous row's open or closed look.
            holder.bottomLayout.setVisibility(expandedItems.get(position) ? View.VISIBLE : View.GONE);
            holder.showMoreLessIcon.setImageResource(expandedItems.get(holder.getAdapterPosition()) ? R.drawable.vector_drawable_show_less : R.drawable.vector_drawable_show_more);


            // Toggles the visible section directly, then flips the stored flag at the holder's
            // current position so the state survives recycling. For example, a collapsed row
            // opens, its flag goes from false to true, and the icon and label switch to show less
            // and Less Details.
            holder.showMoreButton.setOnClickListener((view) -> {
                holder.bottomLayout.setVisibility(holder.bottomLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                expandedItems.put(holder.getAdapterPosition(), !expandedItems.get(holder.getAdapterPosition()));

                holder.showMoreLessIcon.setImageResource(expandedItems.get(holder.getAdapterPosition()) ? R.drawable.vector_drawable_show_less : R.drawable.vector_drawable_show_more);
                holder.showMoreLessDate.setText(expandedItems.get(holder.getAdapterPosition()) ? "Less Details" : "More Details");
            });


            // Sends the response captured at this bind; with a null listener the click does
            // nothing.
            holder.printReceipt.setOnClickListener((view) -> {
                if (listener != null)
                    listener.onPrintReceipt(response);
            });


            // Passes the position given at bind time, which can differ from the holder's current
            // position if rows moved without a rebind.
            holder.verifyButton.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onVerify(response, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return responses.size();
    }

    /**
     * Callbacks raised by the row buttons; both receive the bound response, and onVerify also gets
     * the bind-time position.
     */
    public interface onClickListenerRow {
        void onPrintReceipt(ViewFundTransferResModel.Response response);

        void onVerify(ViewFundTransferResModel.Response response, int position);
    }



    public class ViewFundTransferHolder extends RecyclerView.ViewHolder{

public TextView transactionDate,beneficiaryIfsc,beneficiaryAccount,beneficiaryName,beneficiaryContact,beneficiaryAddress,
        amount,refNo,transactionType,status,remarks,printReceipt,showMoreLessDate,verifyButton;
public View showMoreButton,bottomLayout;
public ImageView showMoreLessIcon;

        public ViewFundTransferHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
