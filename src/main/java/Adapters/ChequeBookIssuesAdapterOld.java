/*
 * A BaseAdapter over the view_cheque_issue row that holds no data. getCount returns 0, so a list
 * using it asks for no rows.
 */
package Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvator.mobipro.R;

public class ChequeBookIssuesAdapterOld extends BaseAdapter {
  @Override
  public final boolean hasStableIds() {
    return true;
  }

  @Override
  public final int getCount() {
    return 0;
  }

  @Override
  public final Object getItem(int position) {
    throw null;
  }

  @Override
  public final long getItemId(int position) {
    return 0;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    if (view == null)
      view = LayoutInflater.from(null).inflate(R.layout.view_cheque_issue, parent, false);

    // The row's tag caches a ViewHolder, which is created and attached the first time a freshly
    // inflated view passes through here.
    ViewHolder holder = (ViewHolder) view.getTag();
    if (holder == null) {
      holder = new ViewHolder();

      TextView remarksView = view.findViewById(R.id.remarks_chequeIssue);
      view.setTag(holder);
    }
    throw null;
  }

  /**
   * Empty holder type, used only as the row tag.
   */
  public static class ViewHolder {

  }
}
