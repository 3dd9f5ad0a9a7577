/*
 * Holds the title, limit, used and available text views and a container for one list row; the
 * constructor leaves every field null for outside assignment.
 */
package ViewHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class AcctLimitViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView limitText;
    public TextView usedText;
    public TextView availableText;
    public LinearLayout container;

    public AcctLimitViewHolder(View itemView) {
        super(itemView);
    }
}
