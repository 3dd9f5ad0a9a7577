/*
 * Shows bill operators as a list of names. Tapping a row opens BillOperatorSelectActivity with the
 * bill name and that row's operator name.
 */
package billpay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import billpay.BillData;
import billpay.activity.BillOperatorSelectActivity;
import billpay.viewholder.BillOperatorViewHolder;

import com.lanvator.mobipro.R;

import java.util.List;

public class BillOperatorAdapter extends RecyclerView.Adapter<BillOperatorViewHolder>
{
    public String billName;
    /**
     * Must be assigned before the adapter is attached, since getItemCount reads its size directly.
     * billName is passed on unchanged in every click.
     */
    public List<BillData.Bill> billList;
    /**
     * Taken from an inflated row in onCreateViewHolder and used to start the activity on click.
     */
    public Context context;

    @Override
    public final int getItemCount() {
        return billList.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull BillOperatorViewHolder BillOperatorViewHolder, final int p) {
        BillOperatorViewHolder.operatorName.setText(this.billList.get(p).getOpName());
        // The listener captures the bind position p and reads that index when tapped. Each rebind
        // replaces the row's listener.
        BillOperatorViewHolder.operatorLogoContainer.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                Intent intent = new Intent(context,BillOperatorSelectActivity.class);
                intent.putExtra("BILL_NAME",billName);
                intent.putExtra("OPERATOR_NAME",billList.get(p).getOpName());
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public final BillOperatorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_bill_operator, viewGroup, false);
        context = view.getContext();
        BillOperatorViewHolder BillOperatorViewHolder = new BillOperatorViewHolder(view);
        BillOperatorViewHolder.operatorName = (TextView) view.findViewById(R.id.bill_operator_name);
        BillOperatorViewHolder.operatorLogoContainer = (FrameLayout) view.findViewById(R.id.bill_root_view);
        return BillOperatorViewHolder;
    }

}
