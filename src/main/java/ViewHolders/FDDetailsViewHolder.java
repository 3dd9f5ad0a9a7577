/*
 * Holds one RecyclerView row's view references for an FD record: identifiers, dates, rates,
 * amounts, payment modes, remarks and flags, plus the showMore, showMoreLess and bottomLayout
 * views.
 */
package ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class FDDetailsViewHolder extends RecyclerView.ViewHolder {

    public TextView accountNo;
    public TextView depositDate;
    public TextView fdNo;
    public TextView period;
    public TextView maturityDate;
    public TextView intRate;
    public TextView termCd;
    public TextView totalAmount;
    public TextView paymentMode;
    public TextView maturityAmount;
    public TextView crAccountNo;
    public TextView paymentAmount;
    public TextView paidDate;
    public TextView intAmount;
    public TextView leanFlag;
    public TextView remark;
    public TextView issueDate;
    public TextView fdRemark;
    public TextView tdsAmount;
    public TextView intPaymentMode;
    public TextView renewRemark;
    public TextView moreDetails;
    public TextView paidDate2;
    public View showMore;
    public ImageView showMoreLess;
    public View bottomLayout;

    /**
     * Only passes itemView to the superclass; the public fields are null until the creator assigns
     * them, so binding code must not read them before that.
     */
    public FDDetailsViewHolder(View itemView) {
        super(itemView);
    }
}
