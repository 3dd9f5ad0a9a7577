/*
 * Turns a loan-schedule reply into rows for a RecyclerView. The constructor copies each
 * instalment's six values into a string map, stores the maps in items and saves their number in
 * itemCount. onCreateViewHolder inflates one row layout and caches its six TextViews in a
 * LoanSchedulerViewHolder, and onBindViewHolder copies a row's six values into them by position.
 * Only one view type is used.
 */
package Adapters;

import Model.LoanSchedulerResModel;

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

    // one row per instalment of the first loan in the reply, keyed by its JSON names
    public LoanSchedulerAdapter(Context context, LoanSchedulerResModel model) {
        this.context = context;
        this.items = new ArrayList<>();
        // A null responses array, an empty one or null details leaves items empty, so the list
        // shows zero rows; with two responses, only the first one's details become rows.
        if (model.getResponses() != null && model.getResponses().length > 0 && model.getResponses()[0].getDetails() != null) {
            for (LoanSchedulerResModel.Response.Details detail : model.getResponses()[0].getDetails()) {
                SimpleArrayMap<String, String> row = new SimpleArrayMap<>();
                row.put("INST_DT", detail.getInstDt());
                row.put("BEGIN_AMT", detail.getBeginAmount());
                row.put("INST_RS", detail.getInstRs());
                row.put("PRINS_DMND", detail.getPrinsDmnd());
                row.put("INT_DMND", detail.getIntDmnd());
                row.put("END_AMT", detail.getEndAmount());
                items.add(row);
            }
        }
        // itemCount is fixed here, so rows added to items later are not shown until it is updated
        // too.
        this.itemCount = items.size();
    }

    @Override
    public final int getItemCount() {
        return itemCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Holders of any other type are left unbound.
        if(holder instanceof LoanSchedulerViewHolder) {
            LoanSchedulerViewHolder viewHolder = (LoanSchedulerViewHolder) holder;

            SimpleArrayMap obj = items.get(position);
            // Each TextView shows the key on its line, whatever the field is called: dueDateText
            // gets BEGIN_AMT and totalText gets END_AMT; a missing key gives null.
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
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only for its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_loansch_details,parent,false);
        LoanSchedulerViewHolder viewHolder = new LoanSchedulerViewHolder(view);
        // Views are looked up once per holder, so binding a recycled row does no searching.
        viewHolder.installmentText = (TextView) view.findViewById(R.id.loansch_startdate);
        viewHolder.dueDateText = (TextView) view.findViewById(R.id.loansch_beg_bal);
        viewHolder.principalText = (TextView) view.findViewById(R.id.loansch_inst_amount);
        viewHolder.interestText = (TextView) view.findViewById(R.id.loansch_prin_amount);
        viewHolder.loanBalanceText = (TextView) view.findViewById(R.id.loansch_int_demand);
        viewHolder.totalText = (TextView)view.findViewById(R.id.loansch_endbal);

        return viewHolder;
    }
}
