/*
 * Binds transaction history entries to expandable cards showing the biller, dates, amounts,
 * payment references and status. items, expandedStates and pdfReceiptListener are public fields
 * and there is no constructor, so the caller must assign all three before the RecyclerView first
 * binds. expandedStates records which positions are expanded so that recycled holders are restored
 * correctly. Each bind computes a total from amount plus fee, shows the receipt icon's container
 * only for successful payments, and sets up a toggle that flips the card's detail area and its
 * show-more or show-less icon.
 */
package billpay.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import billpay.model.TransactionHistoryRes;
import billpay.viewholder.TransactionHistoryHolder;

import com.lanvator.mobipro.R;

import java.math.BigDecimal;
import java.util.List;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryHolder> {


    public List<TransactionHistoryRes.RESPONSE> items;
    /**
     * Keyed by adapter position; a position with no entry reads as false, so every card starts
     * collapsed.
     */
    public SparseBooleanArray expandedStates;

    /**
     * These fields are only scratch values for the bind in progress, and each call to
     * onBindViewHolder overwrites them.
     */
    public String amountText;
    public String feeText;
    public BigDecimal amountValue, feeValue;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final TransactionHistoryHolder transactionHistoryHolder, int i) {
        final TransactionHistoryRes.RESPONSE response = items.get(i);

        transactionHistoryHolder.tvBillerId.setText(response.getBillerId());
        transactionHistoryHolder.tvBillerName.setText(response.getBillerName());
        transactionHistoryHolder.tvBillDate.setText(response.getBillDate());
        transactionHistoryHolder.tvTransactionDate.setText(response.getPaymentDate());
        transactionHistoryHolder.tvAmount.setText(response.getAmount());
        transactionHistoryHolder.tvConvFee.setText(response.getConvFees());
        transactionHistoryHolder.tvPayMode.setText(response.getPaymentMode());
        transactionHistoryHolder.tvTransactionRefId.setText(response.getTransactionRefId());
        transactionHistoryHolder.tvTranRefId.setText(response.getTranRefId());
        transactionHistoryHolder.tvRrn.setText(response.getRrn());
        transactionHistoryHolder.tvPaymentStatus.setText(response.getResponseStatus());

        // A null amount or fee becomes "0" so the parsing below always has text to work on.
        amountText = response.getAmount() != null ? response.getAmount() : "0";
        feeText = response.getConvFees() != null ? response.getConvFees() : "0";


        // Empty text also becomes "0"; text made only of spaces is left alone and falls to the
        // zero fallback when it fails to parse.
        amountText = amountText.equals("") || amountText.isEmpty() ? "0" : amountText;
        feeText = feeText.equals("") || feeText.isEmpty() ? "0" : feeText;

        // Unparseable text counts as zero so a total is still shown; for example, amount "150.50"
        // with fee "abc" shows 150.50.
        try {
            amountValue = new BigDecimal(amountText);
        } catch (Exception e) {
            e.printStackTrace();
            amountValue = BigDecimal.ZERO;
        }
        try {
            feeValue = new BigDecimal(feeText);
        } catch (Exception e) {
            e.printStackTrace();
            feeValue = BigDecimal.ZERO;
        }
        // BigDecimal keeps exact decimals: "100.10" plus "2.05" gives 102.15, and toPlainString
        // avoids exponent forms such as 1E+3.
        BigDecimal total = amountValue.add(feeValue);
        transactionHistoryHolder.tvTotalAmount.setText(total.toPlainString());


        // Visibility is set on every bind because a recycled holder keeps the previous card's
        // expanded or collapsed state.
        if (expandedStates.get(i)) {
            transactionHistoryHolder.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            transactionHistoryHolder.bottomLayout.setVisibility(View.GONE);
        }

        // Calling equalsIgnoreCase on the constant makes a null status count as not successful and
        // also matches "SUCCESSFUL". The icon's parent view is hidden, not only the icon.
        if ("Successful".equalsIgnoreCase(response.getResponseStatus())) {
            ((View) transactionHistoryHolder.imgPdfReceipt.getParent()).setVisibility(View.VISIBLE);
        } else
            ((View) transactionHistoryHolder.imgPdfReceipt.getParent()).setVisibility(View.GONE);

        // pdfReceiptListener is called without a null check, so it must be set before any
        // successful entry's receipt icon can be tapped.
        transactionHistoryHolder.imgPdfReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pdfReceiptListener.onReceiptClicked(response);
            }
        });

        // The icon follows the stored state for this holder's position, so it matches the detail
        // area shown above.
        final int iconResId = expandedStates.get(transactionHistoryHolder.getAdapterPosition()) ?
                R.drawable.vector_drawable_show_less : R.drawable.vector_drawable_show_more;
        transactionHistoryHolder.showMoreLess.setImageResource(iconResId);

        // The position is read when the click happens rather than taken from i, so a card whose
        // position has shifted since binding still toggles its own entry.
        View.OnClickListener o = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The detail area is flipped based on its current visibility, and the stored state
                // is then inverted at the same position, which keeps the two in step.
                transactionHistoryHolder.bottomLayout.setVisibility(transactionHistoryHolder.bottomLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                expandedStates.put(transactionHistoryHolder.getAdapterPosition(), !expandedStates.get(transactionHistoryHolder.getAdapterPosition()));
                transactionHistoryHolder.showMoreLess.setImageResource(expandedStates.get(transactionHistoryHolder.getAdapterPosition()) ?
                        R.drawable.vector_drawable_show_less : R.drawable.vector_drawable_show_more);
            }
        };
        transactionHistoryHolder.showMore.setOnClickListener(o);


    }

    @NonNull
    @Override
    public TransactionHistoryHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_transaction_history, viewGroup, false);
        view.getContext();
        TransactionHistoryHolder transactionHistoryHolder = new TransactionHistoryHolder(view);
        transactionHistoryHolder.tvBillerId = view.findViewById(R.id.t_bilelr_id);
        transactionHistoryHolder.tvBillerName = view.findViewById(R.id.t_biller_name);
        transactionHistoryHolder.tvBillDate = view.findViewById(R.id.t_bill_date);

        transactionHistoryHolder.tvTransactionDate = view.findViewById(R.id.t_transaction_dt);
        transactionHistoryHolder.tvAmount = view.findViewById(R.id.t_amount);
        transactionHistoryHolder.tvConvFee = view.findViewById(R.id.t_conv_fee);
        transactionHistoryHolder.tvPayMode = view.findViewById(R.id.t_paymode);
        transactionHistoryHolder.tvTransactionRefId = view.findViewById(R.id.t_transaction_ref_id);
        transactionHistoryHolder.tvTranRefId = view.findViewById(R.id.t_tran_ref_id);
        transactionHistoryHolder.tvRrn = view.findViewById(R.id.t_rrn);
        transactionHistoryHolder.tvPaymentStatus = view.findViewById(R.id.t_payment_status);

        transactionHistoryHolder.tvTotalAmount = view.findViewById(R.id.t_total_amount);
        transactionHistoryHolder.bottomLayout = view.findViewById(R.id.bottomLayout_viewBeneficiaries);
        transactionHistoryHolder.showMore = view.findViewById(R.id.showMore_viewBeneficiaries);
        transactionHistoryHolder.showMoreLess = view.findViewById(R.id.showMoreLess_viewBeneficiaries);

        transactionHistoryHolder.imgPdfReceipt = view.findViewById(R.id.img_pdf_receipt);


        return transactionHistoryHolder;
    }

    public interface onPdfReceiptClick {
        void onReceiptClicked(TransactionHistoryRes.RESPONSE response);
    }

    public onPdfReceiptClick pdfReceiptListener;
}
