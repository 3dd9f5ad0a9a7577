/*
 * Builds list rows from branch records, each a SimpleArrayMap of string keys to string values,
 * showing a name, pin code and contact per row. The caller must set the public context and items
 * fields before the adapter is attached, since getCount and getItem read items directly and
 * getView casts each element to the map. Tapping a row copies fourteen fields of that map into an
 * Intent and opens BranchDetailActivity through context.
 */
package Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;

import com.lanvator.mobipro.BranchDetailActivity;
import com.lanvator.mobipro.R;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class BranchesAdapter extends BaseAdapter {
  // Used both to inflate rows and to start the detail activity, so it must be set before the first
  // getView call.
  public Context context;
  // Raw list whose elements getView casts to SimpleArrayMap<String, String>; an element of any
  // other type fails that cast.
  public ArrayList items;

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public final long getItemId(int position) {
    return 0;
  }

  @Override
  public final boolean hasStableIds() {
    return true;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    // Reuses the recycled row when the list offers one, and inflates view_branch_name only when it
    // does not.
    View view = convertView;
    if (view == null)
      view = LayoutInflater.from(context).inflate(R.layout.view_branch_name, parent, false);

    SimpleArrayMap<String, String> map = (SimpleArrayMap<String, String>) items.get(position);

    TextView branchName_branchName = view.findViewById(R.id.branchName_branchName);
    // The city is appended only when CITY_NM is present and non-empty. For example, BRANCH_NM
    // "Main" with CITY_NM "Pune" shows "Main, Pune", while an empty or missing city shows just
    // "Main".
    branchName_branchName.setText(map.getOrDefault("CITY_NM", null) != null && map.getOrDefault("CITY_NM", null).length() > 0 ? map.getOrDefault("BRANCH_NM", null) + ", " + map.getOrDefault("CITY_NM", null) : map.getOrDefault("BRANCH_NM", null));

    TextView pinCode_branchName = view.findViewById(R.id.pinCode_branchName);
    pinCode_branchName.setText(map.getOrDefault("PIN_CODE", null));

    TextView contact_branchName = view.findViewById(R.id.contact_branchName);
    contact_branchName.setText(map.getOrDefault("CONTACT1", null));

    // Setting a new listener replaces any earlier one on a recycled row, and it captures this
    // row's map, so a tap opens the record that is currently bound.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        // Missing keys are passed as null extras, and each extra name matches its map key.
        Intent detail = new Intent(context, BranchDetailActivity.class);
        detail.putExtra("BRANCH_CD", (String) map.getOrDefault("BRANCH_CD", null));
        detail.putExtra("BRANCH_NM", (String) map.getOrDefault("BRANCH_NM", null));
        detail.putExtra("ADD1", (String) map.getOrDefault("ADD1", null));
        detail.putExtra("ADD2", (String) map.getOrDefault("ADD2", null));
        detail.putExtra("AREA_NM", (String) map.getOrDefault("AREA_NM", null));
        detail.putExtra("PIN_CODE", (String) map.getOrDefault("PIN_CODE", null));
        detail.putExtra("CITY_NM", (String) map.getOrDefault("CITY_NM", null));
        detail.putExtra("STATE_NM", (String) map.getOrDefault("STATE_NM", null));
        detail.putExtra("COUNTRY_NM", (String) map.getOrDefault("COUNTRY_NM", null));
        detail.putExtra("CONTACT1", (String) map.getOrDefault("CONTACT1", null));
        detail.putExtra("CONTACT2", (String) map.getOrDefault("CONTACT2", null));
        detail.putExtra("EMAIL_ID", (String) map.getOrDefault("EMAIL_ID", null));
        detail.putExtra("IFSC_CODE", (String) map.getOrDefault("IFSC_CODE", null));
        detail.putExtra("MICR_CODE", (String) map.getOrDefault("MICR_CODE", null));
        context.startActivity(detail);
      }
    });

    return view;
  }
}
