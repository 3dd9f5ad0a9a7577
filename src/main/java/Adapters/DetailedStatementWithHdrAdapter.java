/*
 * Renders an account statement as list rows, reading entry p of several parallel lists (dates,
 * value dates, narrations, amounts, credit flags) and tinting each row as debit or credit. The
 * caller fills the public lists, the header strings and transactionCount, which getCount returns,
 * so every list must hold at least that many entries. Tapping a row opens a dialog for editing
 * that row's narration. The Done button passes the trimmed text and the row's transaction code to
 * DetailedStatementActivity.updateNarration, and the dialog's dismiss listener writes the edited
 * text back into narrations and the row.
 */
package Adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvator.mobipro.DetailedStatementActivity;
import com.lanvator.mobipro.R;

import java.util.ArrayList;

import unnamed.ViewUtils;

@SuppressWarnings({"Convert2Lambda", "Anonymous2MethodRef", "unchecked"})
public class DetailedStatementWithHdrAdapter extends BaseAdapter {
  // Indexed by the same position as the lists below. It supplies the code passed to
  // updateNarration for the tapped row.
  public ArrayList transactionCodes;
  public ArrayList transactionDates, valueDates, narrations, transactionAmounts, balances;
  // creditFlags elements must be Boolean because getView unboxes them, so a null entry throws
  // there.
  public ArrayList creditFlags, chequeNumbers;
  public String customerId, accountNo, accountName, accountTypeName, openingDate, panNo, balance, printDate, interestRate, address, mailId, branchCode, branchName, branchAddress, branchPhone, branchIfsc, branchMicr, branchEmailId, drawingPower, limitAmount, sysParentType, jointName;

  // Row count reported to the list; the parallel lists are read at indices from 0 to
  // transactionCount - 1.
  public int transactionCount;
  // Must be a DetailedStatementActivity, because the Done handler casts it to that type.
  public Context context;

  @Override
  public final int getCount() {
    return this.transactionCount;
  }

  @Override
  public final Object getItem(int position) {
    return null;
  }

  @Override
  public final long getItemId(int position) {
    return 0;
  }

  @Override
  public final View getView(int p, View c, ViewGroup g) {
    Context context = this.context;
    View view = c;
    if (view == null)
      view = LayoutInflater.from(context).inflate(R.layout.view_statement_list, g, false);

    TextView dateView = view.findViewById(R.id.date_statementList);
    dateView.setText((CharSequence) transactionDates.get(p));

    TextView valueDateView = view.findViewById(R.id.valuedate_statementList);
    valueDateView.setText((CharSequence) valueDates.get(p));

    TextView narrationView = view.findViewById(R.id.narration_statementList);
    narrationView.setText((CharSequence) narrations.get(p));

    TextView amountView = view.findViewById(R.id.amount_statementList);
    StringBuilder amountBuilder = new StringBuilder();
    // The amount is shown as the rupee sign and a space, the amount, then Cr or Dr with no space
    // between. For example, a credit entry of "1500.00" shows "₹ 1500.00Cr".
    amountBuilder.append("\u20B9 ").append((String) transactionAmounts.get(p)).append("");
    boolean isCredit = (Boolean) creditFlags.get(p);
    amountBuilder.append(isCredit ? "Cr" : "Dr");
    amountView.setText(amountBuilder.toString());

    // Both branches set all four text colors, so a recycled row never keeps the tint of its
    // previous entry.
    if (!isCredit) {
      dateView.setTextColor(Color.RED);
      valueDateView.setTextColor(Color.RED);
      narrationView.setTextColor(Color.RED);
      amountView.setTextColor(Color.RED);
    } else {
      int color = Color.rgb(27, 94, 32);
      dateView.setTextColor(color);
      valueDateView.setTextColor(color);
      narrationView.setTextColor(color);
      amountView.setTextColor(color);
    }

    // Odd positions get the fixed #F5F5F5 color and even positions get the platform white, so rows
    // alternate; position 3 is shaded and position 4 is white.
    int color = p % 2 == 1 ? Color.parseColor("#F5F5F5") : context.getResources().getColor(android.R.color.white);
    view.setBackgroundColor(color);

    // Each bind installs a new listener that captures p and this row's narrationView, replacing
    // the listener from any earlier bind of a recycled view.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        final Dialog dialog = new Dialog(DetailedStatementWithHdrAdapter.this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_edit_narration_dialog);
        final EditText text = dialog.findViewById(R.id.narration_editNarrationDialog);
        Button btn = dialog.findViewById(R.id.done_editNarrationDialog);
        // The button ignores touches while another window covers it.
        btn.setFilterTouchesWhenObscured(true);
        text.setText((CharSequence) narrations.get(p));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public final void onDismiss(DialogInterface dialog) {
            // Empty text leaves the stored narration unchanged. Otherwise the edited text,
            // untrimmed, is saved into narrations and shown in the row.
            if (ViewUtils.getTextLength(text) <= 0) {
              dialog.dismiss();
              return;
            }
            narrations.set(p, text.getText().toString());
            narrationView.setText((CharSequence) narrations.get(p));
          }
        });
        btn.setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View v) {
            // Done does nothing while the field is empty. Otherwise dismissing triggers the
            // listener above, which saves the untrimmed text locally, while the activity receives
            // the trimmed text.
            if (ViewUtils.getTextLength(text) <= 0) return;
            dialog.dismiss();
            DetailedStatementActivity activity = (DetailedStatementActivity) DetailedStatementWithHdrAdapter.this.context;
            activity.updateNarration((String) transactionCodes.get(p), text.getText().toString().trim());
          }
        });
        dialog.show();
      }
    });

    return view;
  }
}
