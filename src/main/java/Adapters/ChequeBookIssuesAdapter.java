/*
 * Binds cheque book issue records, each a SimpleArrayMap of string fields, into RecyclerView rows
 * built from view_cheque_issue. onCreateViewHolder inflates a row and stores its six TextViews in
 * the holder's fields, and onBindViewHolder then fills those fields from the map at the bound
 * position. The row count comes from the separate itemCount field, not from chequeBooks, so the
 * caller must keep the two consistent.
 */
package Adapters;

import ViewHolders.ChequeBookIssuesViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.R;

import java.util.ArrayList;

@SuppressWarnings({"ConstantConditions", "unchecked"})
public class ChequeBookIssuesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public Context context;
  public ArrayList chequeBooks;
  // Set by the caller. A value above chequeBooks.size() makes get(position) throw
  // IndexOutOfBoundsException during binding.
  public int itemCount;

  @Override
  public final int getItemCount() {
    return this.itemCount;
  }

  @Override
  public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Holders of any other type are left untouched, though onCreateViewHolder only creates
    // ChequeBookIssuesViewHolder.
    if (!(holder instanceof ChequeBookIssuesViewHolder)) return;

    ChequeBookIssuesViewHolder chequeBookIssuesViewHolder = (ChequeBookIssuesViewHolder) holder;
    SimpleArrayMap<String, String> map = (SimpleArrayMap<String, String>) chequeBooks.get(position);
    // Holder field names differ from what they show. chequeNoText gets ISSUE_TYPE, dateText
    // NO_OF_USED, statusText CHEQUE_TOTAL, accountText FROM_CHEQUE, leavesText TO_CHEQUE and
    // requestText CHARACTERISTICS.
    chequeBookIssuesViewHolder.chequeNoText.setText(map.getOrDefault("ISSUE_TYPE", null));
    chequeBookIssuesViewHolder.dateText.setText(map.getOrDefault("NO_OF_USED", null));
    chequeBookIssuesViewHolder.statusText.setText(map.getOrDefault("CHEQUE_TOTAL", null));
    chequeBookIssuesViewHolder.accountText.setText(map.getOrDefault("FROM_CHEQUE", null));
    chequeBookIssuesViewHolder.leavesText.setText(map.getOrDefault("TO_CHEQUE", null));
    chequeBookIssuesViewHolder.requestText.setText(map.getOrDefault("CHARACTERISTICS", null));
  }

  @NonNull
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    ChequeBookIssuesViewHolder h = new ChequeBookIssuesViewHolder(LayoutInflater.from(context).inflate(R.layout.view_cheque_issue, parent, false));
    // Views are looked up once per holder here, so binding only sets text. The layout ids (issue
    // date, used, total, from, to, remarks) show where each field lands on screen.
    h.chequeNoText = h.itemView.findViewById(R.id.issueDate_chequeIssue);
    h.dateText = h.itemView.findViewById(R.id.usedCheques_chequeIssue);
    h.statusText = h.itemView.findViewById(R.id.totalCheques_chequeIssue);
    h.accountText = h.itemView.findViewById(R.id.fromCheque_chequeIssue);
    h.leavesText = h.itemView.findViewById(R.id.toCheque_chequeIssue);
    h.requestText = h.itemView.findViewById(R.id.remarks_chequeIssue);
    return h;
  }
}
