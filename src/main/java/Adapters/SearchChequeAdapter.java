/*
 * List adapter that inflates a cheque detail row with cheque number, amount, date and status
 * fields, and shades alternate rows. getCount reports zero and getItemId returns zero for every
 * position, so the list it backs shows no rows.
 */
package Adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvator.mobipro.R;

public class SearchChequeAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        throw new NullPointerException();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Reuses the recycled row when one is given. Otherwise it inflates a new row from the
        // parent's context without attaching it.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cheque_detail, parent, false);
        }

        // Odd positions are light grey and even positions white, the same shading rule used by
        // PendingChequebookAdapter.
        view.setBackgroundColor(position % 2 == 1 ? Color.parseColor("#F5F5F5") : Color.WHITE);

        TextView chequeNo_chequeDetail = (TextView) view.findViewById(R.id.chequeNo_chequeDetail);
        TextView amount_chequeDetail = (TextView) view.findViewById(R.id.amount_chequeDetail);
        TextView date_chequeDetail = (TextView) view.findViewById(R.id.date_chequeDetail);
        TextView status_chequeDetail = (TextView) view.findViewById(R.id.status_chequeDetail);

        throw new NullPointerException();
    }
}
