/*
 * Holds view references for one RecyclerView row of tax payment data: twenty-one text fields and a
 * LinearLayout named buttonsLayout.
 */
package ViewHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TaxPayDetailsViewHolder extends RecyclerView.ViewHolder {

    public TextView tranDateText, taxModeText, panNoText, acctNameText, addressText, cityNameText, pinCodeText,
            stateNameText, majorCodeText, minorCodeText, challanNoText, assessYearText, finYearText, taxAmountText,
            payNatureText, tranRefNoText, respRefNoText, processDateText, responseMessageText, downloadText, verifyText;
    public LinearLayout buttonsLayout;

    /**
     * Only calls super; each field stays null until set by the creating code.
     */
    public TaxPayDetailsViewHolder(View itemView) {
        super(itemView);
    }
}
