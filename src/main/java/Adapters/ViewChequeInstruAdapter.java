/*
 * Shows a list of cheque instrument records in a RecyclerView, one row per
 * ViewChequeInstruResModel.Responce in the public items list. onCreateViewHolder inflates the
 * view_cheque_instruments row and looks up its eight TextViews once, storing them in the holder so
 * onBindViewHolder can fill them by position without repeated lookups. The caller must assign
 * items before the adapter is attached, because both getItemCount and binding read it directly.
 */
package Adapters;

import Model.ViewChequeInstruResModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.R;

import java.util.List;

public class ViewChequeInstruAdapter extends RecyclerView.Adapter<ViewChequeInstruAdapter.ViewChequeInstruHolder>  {

    /**
     * Read directly on every count and bind, so a change to this list shows only after the caller
     * notifies the adapter.
     */
    public List<ViewChequeInstruResModel.Responce> items;


    @NonNull
    @Override
    public ViewChequeInstruHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_cheque_instruments, parent, false);
        itemView.getContext();
        ViewChequeInstruHolder holder = new ViewChequeInstruHolder(itemView);
        holder.accountNumber=itemView.findViewById(R.id.acno);
        holder.serialNumber=itemView.findViewById(R.id.srnumber);
        holder.bankCode=itemView.findViewById(R.id.bnkcd);
        holder.accountName=itemView.findViewById(R.id.acnm);
        holder.chequeAmount=itemView.findViewById(R.id.chqamt);
        holder.chequeNumber=itemView.findViewById(R.id.chqnumber);
        holder.remarks=itemView.findViewById(R.id.rmrks);
        holder.status=itemView.findViewById(R.id.sttus);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewChequeInstruHolder holder, int position) {
        ViewChequeInstruResModel.Responce responce = items.get(position);
        // Serial numbers are 1-based and come from the row position, not from the data: position 0
        // shows 1 and position 4 shows 5.
        int serialNumber = position + 1;

        holder.serialNumber.setText(String.valueOf(serialNumber));


        // Follow the getter rather than the local name: getAcctNo fills accountNumber, getBankCode
        // fills bankCode and getAcctName fills accountName.
        String accountName = responce.getAcctNo();
        holder.accountNumber.setText(accountName);

        String accountType = responce.getBankCode();
        holder.bankCode.setText(accountType);
        String payeeName = responce.getAcctName();
        holder.accountName.setText(payeeName);
        String chequeNumber = responce.getChequeNo();
        holder.chequeNumber.setText(chequeNumber);
        holder.chequeAmount.setText(responce.getAmount());
        holder.remarks.setText(responce.getRemarks());
        holder.status.setText(responce.getStatus());
    }




    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Plain field holder whose constructor only passes the view up; onCreateViewHolder assigns all
     * eight fields right after construction.
     */
    public class ViewChequeInstruHolder extends RecyclerView.ViewHolder {

        public TextView accountNumber,serialNumber,bankCode,accountName,chequeAmount,chequeNumber,remarks,status;

        public ViewChequeInstruHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
