/*
 * Lists complaint history entries, filling ten text views per entry from a
 * ComplaintHistoryRes.RESPONSE. The holder's field names differ from the values they show, but
 * each view's layout id matches the value it receives.
 */
package billpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import billpay.model.ComplaintHistoryRes;
import billpay.viewholder.ComplaintHistroyHolder;

import com.lanvator.mobipro.R;

import java.util.List;

public class ComplaintHistoryAdapter extends RecyclerView.Adapter<ComplaintHistroyHolder>
{
    /**
     * Must be set before the adapter is attached, since getItemCount reads its size directly.
     */
    public List<ComplaintHistoryRes.RESPONSE> complaints;

    @Override
    public final int getItemCount() {
        return this.complaints.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull ComplaintHistroyHolder holder, int p1)
    {
        ComplaintHistoryRes.RESPONSE r = complaints.get(p1);
        // Prefixing with "" turns each value into text, so a null object shows as "null" and a
        // number shows in decimal.
        holder.complaintDate.setText(""+r.getComplainDate());
        holder.complaintId.setText(""+r.getComplainId());
        // complaintStatus shows the transaction reference id and complaintType the agent id. The
        // remaining fields follow the same shifted pattern, down to complaintUpdatedOn showing the
        // complaint status.
        holder.complaintStatus.setText(""+r.getTranRefId());
        holder.complaintType.setText(""+r.getAgentId());
        holder.complaintDescription.setText(""+r.getBillerId());
        holder.complaintRemarks.setText(""+r.getReason());
        holder.complaintReason.setText(""+r.getPartiType());
        holder.complaintAmount.setText(""+r.getComplainType());
        holder.complaintReference.setText(""+r.getDescription());
        holder.complaintUpdatedOn.setText(""+r.getComplainStatus());

    }

    @NonNull
    @Override
    public final ComplaintHistroyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int p2)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_complaint_history, viewGroup, false);
        Context context = view.getContext();
        ComplaintHistroyHolder holder = new ComplaintHistroyHolder(view);
        // Each holder field is bound to the layout view named after the value onBindViewHolder
        // puts in it. For example, complaintAmount goes to h_acno, which receives the complaint
        // type.
        holder.complaintDate = (TextView)view.findViewById(R.id.h_trndate);
        holder.complaintId = (TextView)view.findViewById(R.id.h_complaintid);
        holder.complaintStatus = (TextView)view.findViewById(R.id.h_transaction_id);
        holder.complaintType = (TextView)view.findViewById(R.id.h_agent_id);
        holder.complaintDescription = (TextView)view.findViewById(R.id.h_biller_id);
        holder.complaintRemarks = (TextView)view.findViewById(R.id.h_reason);
        holder.complaintReason = (TextView)view.findViewById(R.id.h_part_type);
        holder.complaintAmount = (TextView)view.findViewById(R.id.h_acno);
        holder.complaintReference = (TextView)view.findViewById(R.id.h_description);
        holder.complaintUpdatedOn = (TextView)view.findViewById(R.id.h_status);

        return holder;

    }

}
