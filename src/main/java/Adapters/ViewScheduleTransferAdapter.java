/*
 * Binds each scheduled-transfer row, a SimpleArrayMap of string fields, to an expandable card in a
 * RecyclerView. onCreateViewHolder inflates the card and caches its views in a
 * ScheduleTransferHolder. onBindViewHolder copies the row's values into those views and sets the
 * expanded or collapsed look from selectedItems. Tapping the show-more control flips that
 * position's flag and rebinds the row, while the cancel control hands the row and its position to
 * onScheduleCancelRequest. context, rowsList and selectedItems are public fields that must be set
 * before the RecyclerView asks for views or counts.
 */
package Adapters;

import Interface.OnScheduleCancelRequest;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.R;

import java.util.ArrayList;

// the scheduled transfers (rows keyed as in ViewScheduleTransactionActivity); a row that allows it can be cancelled
public class ViewScheduleTransferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to get the LayoutInflater, so it must be non-null before the first
     * onCreateViewHolder.
     */
    public Context context;
    /**
     * Raw list whose elements are cast to SimpleArrayMap<String, String> both in binding and in
     * the cancel click; any other element type throws ClassCastException there.
     */
    public ArrayList rowsList;
    public OnScheduleCancelRequest onScheduleCancelRequest;
    /**
     * Expanded flags keyed by adapter position. A missing key reads as false, so every row starts
     * collapsed, and the flags stay with positions rather than with rows.
     */
    public SparseBooleanArray selectedItems;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item itself, while the
        // parent still supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_schedule_transfer, parent, false);
        // Views are looked up once per holder here, so binding, which runs again on every scroll,
        // skips findViewById.
        ScheduleTransferHolder holder = new ScheduleTransferHolder(itemView);
        holder.scheduleDate = itemView.findViewById(R.id.sch_trf_schd_date);
        holder.accountNo = itemView.findViewById(R.id.sch_trf_acct_no);
        holder.amount = itemView.findViewById(R.id.sch_trf_amount);
        holder.status = itemView.findViewById(R.id.sch_trf_status);
        holder.beneficiaryName = itemView.findViewById(R.id.sch_trf_benname);
        holder.beneficiaryAccount = itemView.findViewById(R.id.sch_trf_benaccno);
        holder.beneficiaryIfsc = itemView.findViewById(R.id.sch_trf_benifsc);
        holder.regDate = itemView.findViewById(R.id.sch_trf_reg_date);
        holder.refNo = itemView.findViewById(R.id.sch_trf_refno);
        holder.remarks = itemView.findViewById(R.id.sch_trf_remarks);
        holder.excRemarks = itemView.findViewById(R.id.sch_trf_exc_remarks);
        holder.cancelButton = itemView.findViewById(R.id.sch_trf_cancel);
        holder.showMoreButton = itemView.findViewById(R.id.showMore_viewBeneficiaries);
        holder.showMoreLessIcon = itemView.findViewById(R.id.showMoreLess_viewBeneficiaries);
        holder.showMoreLessText = itemView.findViewById(R.id.showMoreLess_viewBeneficiaries_dt);
        holder.bottomLayout = itemView.findViewById(R.id.bottomLayout_viewBeneficiaries);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ScheduleTransferHolder) {
            ScheduleTransferHolder holder = (ScheduleTransferHolder) viewHolder;
            // A key absent from the row yields null, which the matching TextView receives as its
            // text.
            SimpleArrayMap<String, String> row = (SimpleArrayMap<String, String>) rowsList.get(position);

            holder.scheduleDate.setText(row.getOrDefault("SCHD_DATE", null));
            holder.accountNo.setText(row.getOrDefault("ACCT_NO", null));
            holder.amount.setText(row.getOrDefault("AMOUNT", null));
            holder.status.setText(row.getOrDefault("STATUS", null));
            holder.beneficiaryName.setText(row.getOrDefault("TO_ACCT_NM", null));
            holder.beneficiaryAccount.setText(row.getOrDefault("TO_ACCT_NO", null));
            holder.beneficiaryIfsc.setText(row.getOrDefault("TO_IFSCCODE", null));
            holder.regDate.setText(row.getOrDefault("REG_DT", null));
            holder.refNo.setText(row.getOrDefault("REF_NO", null));
            holder.remarks.setText(row.getOrDefault("REMARKS", null));
            holder.excRemarks.setText(row.getOrDefault("EXC_REMARKS", null));
            // Cancel shows only when ALLOW_CANCEL equals Y in any letter case: "y" shows it, while
            // "N" or a missing key hides it. Calling equalsIgnoreCase on the literal avoids
            // dereferencing a null value.
            holder.cancelButton.setVisibility("Y".equalsIgnoreCase(row.getOrDefault("ALLOW_CANCEL", null)) ? View.VISIBLE : View.GONE);

            // The panel, the icon and the label all read the same flag, so they stay in step after
            // each rebind.
            holder.bottomLayout.setVisibility(selectedItems.get(position) ? View.VISIBLE : View.GONE);
            holder.showMoreLessIcon.setImageResource(selectedItems.get(position) ? R.drawable.vector_drawable_show_less : R.drawable.vector_drawable_show_more);
            holder.showMoreLessText.setText(selectedItems.get(position) ? "Less Details" : "More Details");

            holder.showMoreButton.setOnClickListener(view -> {
                // The position is read at click time rather than captured from the bind argument,
                // because items may shift after this row was bound.
                int pos = holder.getAdapterPosition();
                // Flipping the flag and calling notifyItemChanged rebinds this row, which reruns
                // the three visibility lines above. For example, a false flag becomes true and the
                // bottom panel appears.
                selectedItems.put(pos, !selectedItems.get(pos));
                notifyItemChanged(pos);
            });

            holder.cancelButton.setOnClickListener(view -> {
                int pos = holder.getAdapterPosition();
                // Both a listener and a real position are required; NO_POSITION means the holder
                // is no longer tied to an item.
                if (onScheduleCancelRequest != null && pos != RecyclerView.NO_POSITION)
                    onScheduleCancelRequest.onScheduleCancelRequested((SimpleArrayMap<String, String>) rowsList.get(pos), pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        // rowsList must be non-null by the time the RecyclerView asks for the count.
        return rowsList.size();
    }

    /**
     * Its fields are filled in by onCreateViewHolder, not by the constructor.
     */
    public class ScheduleTransferHolder extends RecyclerView.ViewHolder {

        /**
         * cancelButton is typed as a TextView, not a Button.
         */
        public TextView scheduleDate, accountNo, amount, status, beneficiaryName, beneficiaryAccount, beneficiaryIfsc,
                regDate, refNo, remarks, excRemarks, cancelButton, showMoreLessText;
        public View showMoreButton, bottomLayout;
        public ImageView showMoreLessIcon;

        public ScheduleTransferHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
