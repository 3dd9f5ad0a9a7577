/*
 * Row holder with a title text and an icon image, both left null by the constructor until assigned
 * from outside.
 */
package ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class OtherUrlsViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText;
    public ImageView iconView;

    public OtherUrlsViewHolder(View itemView) {
        super(itemView);
    }
}
