package Adapters;

import ViewHolders.LoanSchedulerViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.R;

import java.util.ArrayList;

public class LoanSchedulerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<SimpleArrayMap> items;
    public int itemCount;

    @Override
    public final int getItemCount() {
        return itemCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if(holder instanceof LoanSchedulerViewHolder) {
            LoanSchedulerViewHolder viewHolder = (LoanSchedulerViewHolder) holder;

            SimpleArrayMap obj = items.get(position);
            viewHolder.installmentText.setText((CharSequence) obj.getOrDefault("INST_DT", null));
            viewHolder.dueDateText.setText((CharSequence) obj.getOrDefault("BEGIN_AMT", null));
            viewHolder.principalText.setText((CharSequence) obj.getOrDefault("INST_RS", null));
            viewHolder.interestText.setText((CharSequence) obj.getOrDefault("PRINS_DMND", null));
            viewHolder.loanBalanceText.setText((CharSequence) obj.getOrDefault("INT_DMND", null));
            viewHolder.totalText.setText((CharSequence) obj.getOrDefault("END_AMT", null));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.view_loansch_details,parent,false);
        LoanSchedulerViewHolder viewHolder = new LoanSchedulerViewHolder(view);
        viewHolder.installmentText = (TextView) view.findViewById(R.id.loansch_startdate);
        viewHolder.dueDateText = (TextView) view.findViewById(R.id.loansch_beg_bal);
        viewHolder.principalText = (TextView) view.findViewById(R.id.loansch_inst_amount);
        viewHolder.interestText = (TextView) view.findViewById(R.id.loansch_prin_amount);
        viewHolder.loanBalanceText = (TextView) view.findViewById(R.id.loansch_int_demand);
        viewHolder.totalText = (TextView)view.findViewById(R.id.loansch_endbal);

        return viewHolder;
    }
}
