/*
 * Holds one bill operator row for a RecyclerView: a logo container and a name label.
 */
package billpay.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BillOperatorViewHolder extends RecyclerView.ViewHolder {
    public BillOperatorViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The constructor leaves both views null, so they must be assigned from outside this class.
     */
    public FrameLayout operatorLogoContainer;
    public TextView operatorName;

}
