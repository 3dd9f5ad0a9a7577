/*
 * Adds vertical gaps between RecyclerView rows. Each row gets half the spacing below it, and every
 * row but the first also gets half above, so neighbouring rows end up a full spacing apart.
 */
package BrisaTra;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class OperativeAccountItemDecoration extends RecyclerView.ItemDecoration {

    public final int     spacing;

    public OperativeAccountItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division: a spacing of 5 gives 2 per side, so adjacent rows sit 4 apart, not 5.
        outRect.bottom = spacing / 2;
        // the first item gets no top spacing
        if (parent.getChildAdapterPosition(view) == 0) return;
        outRect.top = spacing / 2;
    }
}
