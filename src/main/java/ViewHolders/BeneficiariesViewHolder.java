/*
 * Row holder with text fields for name, bank, account, IFSC, status, email, mobile, type, date and
 * amount, plus a delete icon and two layout views.
 */
package ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BeneficiariesViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText;
    public TextView bankText;
    public TextView accountText;
    public TextView ifscText;
    public TextView statusText;
    public TextView emailText;
    public ImageView deleteIcon;
    public TextView mobileText;
    public TextView typeText;
    public TextView dateText;
    public TextView amountText;
    public View contentView;
    public View detailsLayout;

    /**
     * No view is looked up here, so all fields stay null until set from outside.
     */
    public BeneficiariesViewHolder(View itemView) {
        super(itemView);
    }
}
