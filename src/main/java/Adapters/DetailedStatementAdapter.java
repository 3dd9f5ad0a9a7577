/*
 * A BaseAdapter over the view_statement_list row that reports zero items and returns null from
 * getItem, so it supplies no rows to its list.
 */
package Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvator.mobipro.R;

public class DetailedStatementAdapter extends BaseAdapter {
  @Override
  public final int getCount() {
    return 0;
  }

  @Override
  public final Object getItem(int i) {
    return null;
  }

  @Override
  public final long getItemId(int i) {
    return 0;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    // Inflates through the parent's context, because this class keeps no context field of its own.
    View view = convertView;
    if (view == null)
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_statement_list, parent, false);

    TextView dateView = view.findViewById(R.id.date_statementList);

    throw null;
  }
}
