/*
 * Header row variant adding an account-type text view.
 */
package ViewHolders;

import android.view.View;
import android.widget.TextView;

import com.lanvator.mobipro.R;

public class OperativeAccountHeaderViewHolder extends OperativeAccountViewHolder {

    public final TextView accountTypeText;

    public OperativeAccountHeaderViewHolder(View itemView) {
        super(itemView);
        // Replaces the cardView that the superclass set to the whole row with the card found in
        // the header layout.
        cardView = itemView.findViewById(R.id.card_headerItemOperativeAccount);
        accountTypeText = itemView.findViewById(R.id.accountType_headerItemOperativeAccount);
    }
}
