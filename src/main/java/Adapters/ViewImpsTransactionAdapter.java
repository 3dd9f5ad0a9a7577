/*
 * Shows IMPS transaction rows, where each row is a SimpleArrayMap of upper-case string keys to
 * string values. onCreateViewHolder inflates view_imps_trasaction using the context field and
 * stores nine TextViews in an ImpsTransactionViewHolder. onBindViewHolder then looks up one fixed
 * key for each view. The row count comes from itemCount, which the caller sets alongside rows.
 */
package Adapters;

import ViewHolders.ImpsTransactionViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.R;

import java.util.ArrayList;

public class ViewImpsTransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<SimpleArrayMap<String, String>> rows;
    /**
     * Returned as it is by getItemCount, so it must not exceed rows.size(); otherwise binding the
     * extra positions throws IndexOutOfBoundsException from rows.get.
     */
    public int itemCount;
    public Context context;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.view_imps_trasaction,parent,false);
        ImpsTransactionViewHolder holder=new ImpsTransactionViewHolder(itemView);
        // Follow the id, not the field name: amountText sits on imps_tran_date, and the keys used
        // in onBindViewHolder match these ids, so amountText later receives TRN_DATE.
        holder.amountText=itemView.findViewById(R.id.imps_tran_date);
        holder.dateText=itemView.findViewById(R.id.imps_remark);
        holder.referenceText=itemView.findViewById(R.id.imps_amount);
        holder.statusText=itemView.findViewById(R.id.imps_rrn);
        holder.beneficiaryText=itemView.findViewById(R.id.imps_req_rent_mobno);
        holder.remarkText=itemView.findViewById(R.id.imps_req_remt_nbim);
        holder.senderText=itemView.findViewById(R.id.imps_req_benf_mobno);
        holder.utrText=itemView.findViewById(R.id.imps_req_ben_acno);
        holder.timeText=itemView.findViewById(R.id.imps_req_ben_ifsc_code);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Any holder not created by this adapter is skipped, so the casts below cannot fail.
        if (!(viewHolder instanceof ImpsTransactionViewHolder)) {
            return;
        }
        ImpsTransactionViewHolder holder=(ImpsTransactionViewHolder)viewHolder;
        SimpleArrayMap<String, String> row = rows.get(position);
        // A key missing from the row map yields the null default, which TextView.setText shows as
        // empty text.
        holder.amountText.setText(row.getOrDefault("TRN_DATE", null));
        holder.dateText.setText(row.getOrDefault("REMARKS", null));
        holder.referenceText.setText(row.getOrDefault("AMOUNT", null));
        holder.statusText.setText(row.getOrDefault("RRN", null));
        holder.beneficiaryText.setText(row.getOrDefault("REQ_REMT_MOB_NO", null));
        holder.remarkText.setText(row.getOrDefault("REQ_REMT_NBIN", null));
        holder.senderText.setText(row.getOrDefault("REQ_BENF_MOB_NO", null));
        holder.utrText.setText(row.getOrDefault("REQ_BENF_ACCT_NO", null));
        holder.timeText.setText(row.getOrDefault("REQ_BENF_IFSC_CODE", null));
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }
}
