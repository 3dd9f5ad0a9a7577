/*
 * Feeds a RecyclerView with dashboard menu tiles, each inflated from one row layout and bound from
 * a DashboardMenu.Menu in the list given to the constructor. onCreateViewHolder looks up a tile's
 * container, icon and label once per holder, and onBindViewHolder fills them and sends a tap on a
 * visible entry to the caller's OnDashBoardMenuClick. The display mode given at construction caps
 * how many entries getItemCount reports.
 */
package billpay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.R;

import java.util.ArrayList;
import java.util.List;

import utility.DashboardMenu;

public class DashboardMenuDynamicAdapter extends RecyclerView.Adapter<DashboardMenuDynamicAdapter.DashboardMenuHolder> {

    /**
     * The list passed in is stored by reference, so later changes to it show up at the next bind,
     * but the RecyclerView learns of them only through notify calls.
     */
    public final List<DashboardMenu.Menu> items;
    public final OnDashBoardMenuClick listener;
    public final int displayMode;

    public DashboardMenuDynamicAdapter(ArrayList<DashboardMenu.Menu> items, int displayMode, OnDashBoardMenuClick listener) {
        this.items = items;
        this.displayMode = displayMode;
        this.listener = listener;

    }

    /**
     * With mode 1 and twelve entries this returns 9, so entries after the ninth are never bound;
     * with mode 1 and five entries, or any other mode, it returns the full size.
     */
    @Override
    public int getItemCount() {

        // display mode 1 shows at most nine entries
        if (displayMode == 1 && items.size() >= 9)
            return 9;
        else if (displayMode == 2)
            return items.size();
        else
            return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final DashboardMenuHolder dashboardHolder, int i) {
        final DashboardMenu.Menu menu = items.get(i);

        if (menu.isVisible) {
            dashboardHolder.label.setText(menu.title);
            dashboardHolder.image.setImageResource(menu.iconRes);

            dashboardHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so the one given to the
                    // constructor must not be null once a visible tile can be tapped.
                    listener.onMenuClick(menu);
                }
            });

        } else {
            dashboardHolder.label.setText("");
            dashboardHolder.image.setImageDrawable(null);
            dashboardHolder.layout.setOnClickListener(null);
        }

    }


    @NonNull
    @Override
    public DashboardMenuHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_dashboard_menu_row, viewGroup, false);
        view.getContext();

        DashboardMenuHolder dashboardMenuHolder = new DashboardMenuHolder(view);
        dashboardMenuHolder.layout = view.findViewById(R.id.menu_view);
        dashboardMenuHolder.image = view.findViewById(R.id.menu_image);
        dashboardMenuHolder.label = view.findViewById(R.id.menu_text);

        return dashboardMenuHolder;
    }

    /**
     * Its three view fields are set by onCreateViewHolder, not by this constructor, so a holder
     * built any other way has null views.
     */
    public class DashboardMenuHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;
        public ImageView image;
        public TextView label;

        public DashboardMenuHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnDashBoardMenuClick {
        void onMenuClick(DashboardMenu.Menu menu);
    }

}
