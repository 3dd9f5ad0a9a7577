package ItemAnimators;

import ViewHolders.OperativeAccountViewHolder;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class OperativeAccountAnimator extends DefaultItemAnimator {

    public boolean expanded;

    @Override
    public boolean f(RecyclerView.ViewHolder viewHolder) {
        return true;
    }

    @Override
    public RecyclerView.ItemAnimator.ItemHolderInfo l(RecyclerView.ViewHolder viewHolder) {
        RecyclerView.ItemAnimator.ItemHolderInfo itemHolderInfo = new RecyclerView.ItemAnimator.ItemHolderInfo();
        itemHolderInfo.a(viewHolder);
        if (expanded)
            itemHolderInfo.c = itemHolderInfo.c + 200;
        else
            itemHolderInfo.c = itemHolderInfo.c - 200;
        return itemHolderInfo;
    }

    @Override
    public RecyclerView.ItemAnimator.ItemHolderInfo m(RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        RecyclerView.ItemAnimator.ItemHolderInfo itemHolderInfo = new RecyclerView.ItemAnimator.ItemHolderInfo();
        itemHolderInfo.a(viewHolder);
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
    public boolean b(RecyclerView.ViewHolder preInfoViewHolder, RecyclerView.ViewHolder postInfoViewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        if (!(preInfoViewHolder instanceof OperativeAccountViewHolder))
            return false;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(preInfo.c, postInfo.c);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new AnimatorUpdateListener(preInfoViewHolder));
        valueAnimator.addListener(new AnimatorListener(this, preInfoViewHolder));
        valueAnimator.start();
        return true;
    }
}
