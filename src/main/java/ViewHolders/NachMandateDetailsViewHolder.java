/*
 * Holds one RecyclerView row's view references: thirteen text fields and two buttons.
 */
package ViewHolders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class NachMandateDetailsViewHolder extends RecyclerView.ViewHolder {

    public TextView issueTypeText, fromChequeText, toChequeText, chequeTotalText, noOfUsedText, characteristicsText,
            fstCollDtText, fnlCollDtText, debAmtText, debAmtTypeText, crdActNoText, crdActNmText, mmsStatusText;
    public Button viewDetailsButton, viewImageButton;

    /**
     * Performs no lookups, so the fields start null and must be assigned by the creator.
     */
    public NachMandateDetailsViewHolder(View itemView) {
        super(itemView);
    }
}
