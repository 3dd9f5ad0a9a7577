/*
 * Holds the views of one operative-account row, looking them all up by id in the constructor so
 * the final fields are ready once the holder exists. The header subclass reuses this lookup on its
 * own layout and then swaps cardView, which is why that field alone is not final.
 */
package ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.R;

public class OperativeAccountViewHolder extends RecyclerView.ViewHolder {

    /**
     * Defaults to the whole row view; a subclass may point it at an inner card.
     */
    public View cardView;

    public final View showMoreView;
    public final View bottomLayout;
    public final View withdrawalBalLayout;
    public final View drawingPowerLayout;
    public final ImageView showMoreLessIcon;
    public final TextView accountNoText;
    public final TextView balanceText;
    public final TextView openingDateText;
    public final TextView openingBalText;
    public final TextView unclearBalText;
    public final TextView lienBalText;
    public final TextView drawingPowerText;
    public final TextView sweepInBalText;
    public final TextView withdrawalBalText;
    public final TextView availableBalText;
    public final TextView miniStatementText;
    public final TextView detailedStatementText;
    public final TextView fullNameText;
    public final TextView moreDetailsText;

    public OperativeAccountViewHolder(View itemView) {
        super(itemView);
        // Set before the lookups so a row with no dedicated card still has a non-null cardView.
        cardView = itemView ;
        // Each findViewById returns null when the inflated layout lacks that id, so a layout using
        // this holder needs every id below or callers must check for null.
        showMoreView = itemView.findViewById(R.id.showMore_itemOperativeAccount);
        // The withdrawal-balance and drawing-power lines each get a container view here in
        // addition to their text views bound below.
        withdrawalBalLayout = itemView.findViewById(R.id.showWithdrawalBal);
        drawingPowerLayout = itemView.findViewById(R.id.showDrawingPower);
        bottomLayout = itemView.findViewById(R.id.bottomLayout_itemOperativeAccount);
        accountNoText = itemView.findViewById(R.id.accountNo_itemOperativeAccount);
        balanceText = itemView.findViewById(R.id.balance_itemOperativeAccount);
        openingDateText = itemView.findViewById(R.id.openingDate_itemOperativeAccount);
        openingBalText = itemView.findViewById(R.id.openingBal_itemOperativeAccount);
        unclearBalText = itemView.findViewById(R.id.unclearBal_itemOperativeAccount);
        lienBalText = itemView.findViewById(R.id.lienBal_itemOperativeAccount);
        drawingPowerText = itemView.findViewById(R.id.DrawingPower_itemOperativeAccount);
        withdrawalBalText = itemView.findViewById(R.id.widthBal_itemOperativeAccount);
        availableBalText = itemView.findViewById(R.id.availableBal_itemOperativeAccount);
        sweepInBalText = itemView.findViewById(R.id.SweepInBal_itemOperativeAccount);
        miniStatementText = itemView.findViewById(R.id.miniStatement_itemOperativeAccount);
        detailedStatementText = itemView.findViewById(R.id.detailedStatement_itemOperativeAccount);
        fullNameText = itemView.findViewById(R.id.fullName_itemOperativeAccount);
        moreDetailsText = itemView.findViewById(R.id.moreDetailsText_itemOperativeAccount);
        showMoreLessIcon = itemView.findViewById(R.id.showMoreLess_itemOperativeAccount);
    }
}
