/*
 * Row holder that binds every field once in the constructor with findViewById on the row view, so
 * the final fields never need later assignment. Seven text views show account, category, PAN, TDS
 * and balance values, plus an icon and two views for the show-more area.
 */
package ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.R;

public class FDAccountDetailsViewHolder extends RecyclerView.ViewHolder {

    public final TextView accountHolderText;
    public final TextView finTdsText;
    public final TextView categoryText;
    public final TextView tdsAvailableText;
    public final TextView accountNumberText;
    public final TextView panNoText;
    public final TextView balanceText;

    public final ImageView showMoreLessIcon;
    public final View bottomLayout;
    public final View showMoreView;

    public FDAccountDetailsViewHolder(View itemView) {
        super(itemView);
        accountHolderText = itemView.findViewById(R.id.fd_acname);
        finTdsText = itemView.findViewById(R.id.fd_fin_tds);
        categoryText = itemView.findViewById(R.id.fd_cate_anem);
        tdsAvailableText = itemView.findViewById(R.id.fd_tds_availabel);
        accountNumberText = itemView.findViewById(R.id.fd_account_number);
        panNoText = itemView.findViewById(R.id.fd_panno);
        balanceText = itemView.findViewById(R.id.fd_balance);

        // These three ids carry the _viewBeneficiaries suffix, so the inflated row layout must
        // define them; findViewById returns null for any id not found in the row.
        showMoreLessIcon = itemView.findViewById(R.id.showMoreLess_viewBeneficiaries);
        bottomLayout = itemView.findViewById(R.id.bottomLayout_viewBeneficiaries);
        showMoreView = itemView.findViewById(R.id.showMore_viewBeneficiaries);
    }
}
