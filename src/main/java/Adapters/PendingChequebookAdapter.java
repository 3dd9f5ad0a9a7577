/*
 * Adapter for a list of pending chequebook requests, with one row per entry of items. Each entry
 * is read as a SimpleArrayMap keyed by REQ_REF_NO, REQ_DATE, NO_OF_LEAF and STATUS. getView copies
 * those four values into the row's text views. The caller sets context, count and items directly
 * before the list is shown, and count, not items.size(), decides how many rows appear.
 */
package Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;

import com.lanvator.mobipro.R;

import java.util.ArrayList;

public class PendingChequebookAdapter extends BaseAdapter {
    public Context context;
    /**
     * The row count reported to the list. It must not exceed items.size(), or getView and getItem
     * will index past the end of items.
     */
    public int count;
    public ArrayList items;

    public final int getCount() {
        return this.count;
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        View view2 = view;
        Context context = this.context;
        // Reuses the recycled row when the list passes one. Otherwise it inflates a fresh row that
        // takes its layout parameters from viewGroup without being added to it.
        if (view2 == null) {
            view2 = LayoutInflater.from(context).inflate(R.layout.view_pending_chequebooks, viewGroup, false);
        }
        TextView textView = (TextView) view2.findViewById(R.id.reqRefNo_pendingChequebooks);
        TextView textView2 = (TextView) view2.findViewById(R.id.reqDate_pendingChequebooks);
        TextView textView3 = (TextView) view2.findViewById(R.id.noOfLeaf_pendingChequebooks);
        TextView textView4 = (TextView) view2.findViewById(R.id.status_pendingChequebooks);
        SimpleArrayMap simpleArrayMap = (SimpleArrayMap) this.items.get(position);
        textView.setText((CharSequence) simpleArrayMap.getOrDefault("REQ_REF_NO", null));
        textView2.setText((CharSequence) simpleArrayMap.getOrDefault("REQ_DATE", null));
        textView3.setText((CharSequence) simpleArrayMap.getOrDefault("NO_OF_LEAF", null));
        textView4.setText((CharSequence) simpleArrayMap.getOrDefault("STATUS", null));
        // Alternates row shading: odd positions get light grey and even positions white. For
        // example, position 3 is grey and position 4 is white.
        view2.setBackgroundColor(position % 2 == 1 ? Color.parseColor("#F5F5F5") : context.getResources().getColor(android.R.color.white));
        return view2;
    }
}
