/*
 * Lists cheque intimation records, one row per ViewChequeIntimationResModel.RESPONSE in the
 * caller-assigned items list. onCreateViewHolder inflates view_cheque_intimation and caches its
 * seven TextViews in the holder, and onBindViewHolder then writes each response field into them as
 * text. items must be set before the adapter is used.
 */
package Adapters;

import Model.ViewChequeIntimationResModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.R;

import java.util.List;

public class ViewChequeIntimationAdapter extends RecyclerView.Adapter<ViewChequeIntimationAdapter.ViewChequeIntimationHolder> {

    /**
     * Read directly by getItemCount and onBindViewHolder with no null check, so it must be
     * non-null whenever the RecyclerView asks for rows.
     */
    public List<ViewChequeIntimationResModel.RESPONSE> items;



    @NonNull
    @Override
    public ViewChequeIntimationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cheque_intimation,parent,false);
        itemView.getContext();
        ViewChequeIntimationHolder holder=new ViewChequeIntimationHolder(itemView);
        holder.accountNumber=itemView.findViewById(R.id.h_acno);
        holder.chequeDate=itemView.findViewById(R.id.h_chqdate);
        holder.chequeNumber=itemView.findViewById(R.id.h_chqnumber);
        holder.chequeAmount=itemView.findViewById(R.id.h_chqamount);
        holder.payeeName=itemView.findViewById(R.id.h_payeename);
        holder.remarks=itemView.findViewById(R.id.h_remarks);
        holder.status=itemView.findViewById(R.id.h_status);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewChequeIntimationHolder holder, int position) {
        ViewChequeIntimationResModel.RESPONSE response=items.get(position);
        // Each value is concatenated with an empty string, so any return type becomes text and a
        // null field shows as the literal word null rather than blank; for example, a null
        // getRemarks() displays null.
        holder.chequeDate.setText(""+response.getChequeDate());

        holder.accountNumber.setText(""+response.getAccountNo());
        holder.chequeNumber.setText(""+response.getChequeNo());
        holder.chequeDate.setText(""+response.getChequeDate());
        holder.chequeAmount.setText(""+response.getAmount());


        holder.payeeName.setText(""+response.getPayeeName());
        holder.remarks.setText(""+response.getRemarks());
        holder.status.setText(""+response.getStatus());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's TextViews; the constructor leaves them unset and onCreateViewHolder fills
     * them from the h_ ids.
     */
    public  class ViewChequeIntimationHolder extends RecyclerView.ViewHolder{
        public TextView chequeDate,accountNumber,chequeNumber,chequeAmount,payeeName,remarks,status;

        public ViewChequeIntimationHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
