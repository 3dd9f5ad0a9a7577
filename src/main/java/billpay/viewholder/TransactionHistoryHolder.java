package billpay.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TransactionHistoryHolder extends RecyclerView.ViewHolder {

    public View itemContainer, divider;

    public ImageView billerLogo, statusIcon;

    public TextView billerName, transactionId, transactionTotal, transactionReference,
            transactionDate, transactionStatus, transactionAmount, transactionCharge,
            transactionBalance, transactionCategory, transactionRemarks, transactionTime;

    public TransactionHistoryHolder(View itemView) {
        super(itemView);
    }
}
