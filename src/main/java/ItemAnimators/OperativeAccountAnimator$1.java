/*
 * On each animation frame, sets the card height of an OperativeAccountViewHolder to the animator's
 * current integer value, so the card grows or shrinks smoothly.
 */
package ItemAnimators;

import ViewHolders.OperativeAccountViewHolder;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final RecyclerView.ViewHolder viewHolder;

    public AnimatorUpdateListener(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast throws ClassCastException for other holder types;
        // OperativeAccountAnimator.animateChange attaches this listener only after an instanceof
        // check.
        OperativeAccountViewHolder operativeAccountViewHolder = (OperativeAccountViewHolder) viewHolder;
        ViewGroup.LayoutParams params = operativeAccountViewHolder.cardView.getLayoutParams();
        params.height = (Integer) valueAnimator.getAnimatedValue();
        operativeAccountViewHolder.cardView.setLayoutParams(params);
    }
}
