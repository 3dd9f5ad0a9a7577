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
    public void d(Rect outRect, View view, RecyclerView parent) {
        RecyclerView.ViewHolder holder = RecyclerView.L(view);
        outRect.bottom = spacing / 2;
        if (holder != null) {
            RecyclerView adapter = holder.r;
            if (adapter!=null){
                int index = adapter.I(holder);
                // the first item gets no top spacing
                if (index == 0) return;
            }

        }
        outRect.top = spacing / 2;
    }
}
