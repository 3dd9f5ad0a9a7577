/*
 * Replaces the default change animation for OperativeAccountViewHolder rows with a height
 * animation. recordPreLayoutInformation reads the change payload into the shared expanded field,
 * recordPostLayoutInformation shifts the recorded bottom by 200 pixels, and animateChange animates
 * between the two bottoms through AnimatorUpdateListener and AnimatorListener.
 */
package ItemAnimators;

import ViewHolders.OperativeAccountViewHolder;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class OperativeAccountAnimator extends DefaultItemAnimator {

    /**
     * Shared between pre- and post-layout recording; starts false and keeps its last value when a
     * payload carries neither marker.
     */
    public boolean expanded;

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Returning true keeps one holder for the old and new state, so animateChange resizes that
        // same card in place.
        return true;
    }

    @Override
    public RecyclerView.ItemAnimator.ItemHolderInfo recordPostLayoutInformation(RecyclerView.State state, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.ItemAnimator.ItemHolderInfo itemHolderInfo = new RecyclerView.ItemAnimator.ItemHolderInfo();
        itemHolderInfo.setFrom(viewHolder);
        // Example: a recorded bottom of 300 becomes 500 when expanded and 100 when collapsed;
        // animateChange then uses these values directly as heights.
        if (expanded)
            itemHolderInfo.bottom = itemHolderInfo.bottom + 200;
        else
            itemHolderInfo.bottom = itemHolderInfo.bottom - 200;
        return itemHolderInfo;
    }

    @Override
    public RecyclerView.ItemAnimator.ItemHolderInfo recordPreLayoutInformation(RecyclerView.State state, RecyclerView.ViewHolder viewHolder, int changeFlags, List<Object> payloads) {
        RecyclerView.ItemAnimator.ItemHolderInfo itemHolderInfo = new RecyclerView.ItemAnimator.ItemHolderInfo();
        itemHolderInfo.setFrom(viewHolder);
        // the change payload tells whether the item is being expanded or collapsed
        if (!payloads.isEmpty()) {
            if (payloads.contains("collapsed"))
                expanded = false;
            else if (payloads.contains("expanded"))
                expanded = true;
            else
                return itemHolderInfo;
        }
        return itemHolderInfo;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder preInfoViewHolder, RecyclerView.ViewHolder postInfoViewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        // Returning false tells RecyclerView that no animation was scheduled for this change.
        if (!(preInfoViewHolder instanceof OperativeAccountViewHolder))
            return false;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(preInfo.bottom, postInfo.bottom);
        // Runs for 500 ms; the finish is dispatched from AnimatorListener on end or cancel.
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new AnimatorUpdateListener(preInfoViewHolder));
        valueAnimator.addListener(new AnimatorListener(this, preInfoViewHolder));
        valueAnimator.start();
        return true;
    }
}
