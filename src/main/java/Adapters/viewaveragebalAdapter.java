/*
 * Feeds an array of average-balance responses to a list widget, inflating one row per element that
 * shows the month, its period and the balance. setActivity and setItems must be called first: the
 * activity supplies the inflater and items supplies the data.
 */
package Adapters;

import Model.ViewAverageBalanceResModel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvator.mobipro.R;

// one row per month: month, its date range and the average balance
public class viewaveragebalAdapter extends BaseAdapter {

    public Activity activity;
    public ViewAverageBalanceResModel.Response[] items;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setItems(ViewAverageBalanceResModel.Response[] items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null array reads as an empty list instead of failing.
        return items == null ? 0 : items.length;
    }

    @Override
    public ViewAverageBalanceResModel.Response getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled row views are reused, and only a null convertView causes inflation.
        View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.view_average_balance_item, parent, false);
        // The period reads FROM - TO, and the balance gets a rupee sign and a space in front, so
        // 1500.00 shows as ₹ 1500.00.
        ViewAverageBalanceResModel.Response item = items[position];
        ((TextView) view.findViewById(R.id.month_avgBalItem)).setText(item.getMonth());
        ((TextView) view.findViewById(R.id.period_avgBalItem)).setText(item.getFromDate() + " - " + item.getToDate());
        ((TextView) view.findViewById(R.id.balance_avgBalItem)).setText("\u20b9 " + item.getAverageBalance());
        return view;
    }
}
