/*
 * Tells the owning OperativeAccountAnimator that a change animation on one view holder is over,
 * whether it ended normally or was cancelled.
 */
package ItemAnimators;

import android.animation.Animator;

import androidx.recyclerview.widget.RecyclerView;

class AnimatorListener implements Animator.AnimatorListener {

    public final OperativeAccountAnimator animator;
    public final RecyclerView.ViewHolder viewHolder;

    public AnimatorListener(OperativeAccountAnimator animator, RecyclerView.ViewHolder viewHolder) {
        this.animator = animator;
        this.viewHolder = viewHolder;
    }


    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // RecyclerView waits for this dispatch before it treats the holder as done animating;
        // without it the item would stay marked as animating.
        animator.dispatchAnimationFinished(viewHolder);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled animation has to report finished too, or the holder is never released.
        animator.dispatchAnimationFinished(viewHolder);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
