/*
 * Holds view references for one row of a RecyclerView list, grouped into text fields, a clickable
 * view, an icon and a bottom layout.
 */
package ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ASBAActiveViewHolder extends RecyclerView.ViewHolder {

    public TextView issueNameText, issueSymbolText, faveValueText, maxBidText, minBidText, startDateText, endDateText,
            shareMultipleText, maxShareText, minShareText, faceValueText, applyButton;
    public View showMoreView;
    public ImageView showMoreLessIcon;
    public LinearLayout bottomLayout;

    /**
     * Does no view lookups, so every field stays null until the creator assigns it.
     */
    public ASBAActiveViewHolder(View itemView) {
        super(itemView);
    }
}
