/*
 * Layout-change listener for a carousel's view. Whenever any edge of the view's bounds moves, it
 * posts a SelectorRunnable with selector 5 and the layout manager to the view's message queue.
 * Both kind branches do the same work, so the kind value does not change behaviour.
 */
package unnamed;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutListener(int kind, CarouselLayoutManager layoutManager) {
        this.kind = kind;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int kind = this.kind;
        CarouselLayoutManager layoutManager = this.layoutManager;
        // getClass() serves only as a null check, so a null layout manager throws before anything
        // is posted.
        layoutManager.getClass();
        switch (kind) {
            case 0:
                // Only re-post when the bounds actually changed
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    // Posting runs the work later from the view's queue rather than inside this
                    // callback. Example: bounds going from (0,0,100,50) to (0,0,120,50) change
                    // right, so one runnable is posted, while a relayout with identical bounds
                    // posts nothing.
                    view.post(new SelectorRunnable(5, layoutManager));
                }

                return;
            default:
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    view.post(new SelectorRunnable(5, layoutManager));
                }

        }
    }
}
