/*
 * Spinner adapter over a list of DropDown entries, each with a label shown to the user and a value
 * used for lookup. The closed view and the dropdown rows both reuse the TextView built by
 * ArrayAdapter, then replace its text with the entry's label in black. findPositionByValue maps a
 * stored value back to a list position so that a spinner can be preselected.
 */
package Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<DropDown> {

    public final ArrayList<DropDown> items;

    /**
     * The base adapter receives no objects. items is kept here instead, and every count and lookup
     * is served from it.
     */
    public SpinnerAdapter(Context context, ArrayList<DropDown> objects) {
        super(context, android.R.layout.simple_spinner_dropdown_item);
        this.items = objects;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public DropDown getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int findPositionByValue(String passedValue) {

        // Returns the first match, so duplicate values resolve to the lowest index. The argument
        // is trimmed but the stored value is not: " 01" matches a stored "01", but "01" does not
        // match a stored " 01". No match gives -1.
        for (int i = 0; i < items.size(); i++) {
            if (passedValue.trim().equals(items.get(i).value)) {
                return i;
            }
        }
        return -1;
    }


    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        TextView v = (TextView) super.getDropDownView(position, cnvtView, prnt);
        v.setTextColor(Color.BLACK);
        v.setText(items.get(position).label);
        return v;
    }

    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        TextView v = (TextView) super.getView(pos, cnvtView, prnt);
        v.setTextColor(Color.BLACK);
        v.setText(items.get(pos).label);
        return v;
    }


}
