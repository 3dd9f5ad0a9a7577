/*
 * Holds the text views for one complaint history row in a RecyclerView.
 */
package billpay.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ComplaintHistroyHolder extends RecyclerView.ViewHolder {
    public ComplaintHistroyHolder(View itemView) {
        super(itemView);
    }

    /**
     * None of these views is assigned in the constructor, so each one stays null until it is set
     * from outside this class.
     */
    public TextView complaintReference, complaintId, complaintDescription, complaintAmount,
            complaintDate, complaintStatus, complaintReason, complaintType, complaintRemarks, complaintUpdatedOn;

}
