/*
 * Shows one card per transaction detail, with agent id, biller id, amount, date, reference id and
 * status each in its own TextView. The list is fixed at construction. onBindViewHolder builds the
 * text through a chain of ViewUtils.appendLabel calls in which each step's output becomes part of
 * the next step's input.
 */
package billpay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import billpay.model.TransactionStatusRes;

import com.lanvator.mobipro.R;

import java.util.List;

import unnamed.ViewUtils;

public class TransactionStatusListAdapter extends RecyclerView.Adapter<TransactionStatusListAdapter.TransactionStatusList> {

    public final List<TransactionStatusRes.RESPONSE.TRANSACTIONDETAIL> items;


    public TransactionStatusListAdapter(List<TransactionStatusRes.RESPONSE.TRANSACTIONDETAIL> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionStatusList transactionStatusList, int i) {

        final TransactionStatusRes.RESPONSE.TRANSACTIONDETAIL transactiondetail = items.get(i);

        // Appending "" converts the value to text, so a null agent id shows as "null".
        transactionStatusList.agentId.setText(transactiondetail.getAgentId() + "");
        // each labelText call fills one view and starts the text for the next one
        String billerIdText = transactiondetail.getBillerId() + "";
        String amountText = ViewUtils.appendLabel(transactionStatusList.billerId, billerIdText, "").append(transactiondetail.getAmount()).toString();
        String transactionDateText = ViewUtils.appendLabel(transactionStatusList.amount, amountText, "").append(transactiondetail.getTransactionDate()).toString();
        String txnRefIdText = ViewUtils.appendLabel(transactionStatusList.transactionDate, transactionDateText, "").append(transactiondetail.getTransactionRefId()).toString();
        String statusText = ViewUtils.appendLabel(transactionStatusList.txnRefId, txnRefIdText, "").append(transactiondetail.getTransactionStatus()).toString();
        // Only the status view is set directly, using the text left after the last appendLabel
        // step.
        transactionStatusList.status.setText(statusText);

    }

    @NonNull
    @Override
    public TransactionStatusList onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot is false because the RecyclerView attaches item views itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_transaction_list, viewGroup, false);

        TransactionStatusList transactionStatusList = new TransactionStatusList(view);
        transactionStatusList.agentId = view.findViewById(R.id.status_agentid);
        transactionStatusList.billerId = view.findViewById(R.id.status_billerid);
        transactionStatusList.amount = view.findViewById(R.id.status_amount);
        transactionStatusList.transactionDate = view.findViewById(R.id.status_transaction_date);
        transactionStatusList.txnRefId = view.findViewById(R.id.status_txnrefid);
        transactionStatusList.status = view.findViewById(R.id.status_status);

        return transactionStatusList;
    }

    /**
     * Its views are looked up once in onCreateViewHolder and reused on every bind.
     */
    public class TransactionStatusList extends RecyclerView.ViewHolder {

        public TextView agentId;
        public TextView billerId;
        public TextView amount;
        public TextView transactionDate;
        public TextView txnRefId;
        public TextView status;


        public TransactionStatusList(@NonNull View itemView) {
            super(itemView);
        }
    }
}
