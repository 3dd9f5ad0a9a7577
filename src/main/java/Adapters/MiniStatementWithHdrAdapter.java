/*
 * Shows a statement as list rows built from parallel lists indexed by position: dates, valueDates,
 * narrations, amounts, isCredit and transactionIds, with count as the row total. Tapping a row
 * opens a dialog to edit its narration. Closing the dialog with text writes it back to narrations
 * and the row, and the done button also passes the trimmed text and the row's transaction id to
 * MiniStatementActivity.updateNarration. The reply returns through the onReply callbacks, which
 * show a Snackbar on anchorView, the last tapped row.
 */
package Adapters;

import Interface.onReply;

import Model.BaseModel;
import Model.UpdateNarrationResModel;

import Parser.BaseParser;

import android.app.Activity;
import android.app.Dialog;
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

import com.lanvator.mobipro.MiniStatementActivity;
import com.lanvator.mobipro.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ViewUtils;

public class MiniStatementWithHdrAdapter extends BaseAdapter implements onReply {
    public String chequeNo;
    public String tranType;
    public String tranCode;
    public String valueDateText;
    public String referenceNo;
    public ArrayList valueDates;
    public ArrayList references;
    public ArrayList dates;
    public String accountNo;
    public ArrayList transactionIds;
    public String accountName;
    public String currency;
    public String openingBalance;
    public String closingBalance;
    public String totalDebit;
    public String totalCredit;
    public String fromDate;
    public String toDate;
    public String customerId;
    public String mobileNo;
    public String emailId;
    public String statementPeriod;
    public String statementTitle;
    public String tableHeader;
    public String tableFooter;
    public ArrayList narrations;
    public Activity activity;
    /**
     * Set to the last tapped row so the reply message appears over it.
     */
    public View anchorView;
    public ArrayList balances;
    public ArrayList amounts;
    /**
     * Each parallel list must hold at least count entries, or get(i) in getView throws
     * IndexOutOfBoundsException.
     */
    public int count;
    /**
     * Holds Booleans; getView unboxes them, so a null entry throws NullPointerException.
     */
    public ArrayList isCredit;
    public String branchCode;

    @Override
    public void onStart() {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onWarning(String message) {

    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onNetworkError(BaseModel response) {
        Snackbar.make(anchorView,"Network Error! Please check your connection or check for application update in Play Store.", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(JSONObject response, BaseParser parser) {
        UpdateNarrationResModel model = (UpdateNarrationResModel) parser.parse(response);
        // Status 0 from the first list element shows success; any other code shows the retry
        // message.
        model = (UpdateNarrationResModel) model.list.get(0);
        if(model.getStatusCode()==0)
            Snackbar.make(anchorView,"Narration updated successfully.", Snackbar.LENGTH_LONG).show();
        else
            Snackbar.make(anchorView,"Error in updating narration.Please try again.", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // activity must be set before rows are bound, because it inflates rows, supplies the white
        // colour and hosts the edit dialog.
        Activity activity = this.activity;

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            view = inflater.inflate(R.layout.view_statement_list, viewGroup, false);
        }

        TextView date = view.findViewById(R.id.date_statementList);
        TextView valueDate = view.findViewById(R.id.valuedate_statementList);
        date.setText((CharSequence) dates.get(i));
        valueDate.setText((CharSequence) valueDates.get(i));

        TextView narration = view.findViewById(R.id.narration_statementList);
        narration.setText((CharSequence) narrations.get(i));

        TextView amount = view.findViewById(R.id.amount_statementList);
        // With amount 1500.00 and credit true the text reads ₹ 1500.00Cr; a debit ends in Dr.
        amount.setText("₹ " + amounts.get(i) + "" + ((boolean) isCredit.get(i) ? "Cr" : "Dr"));

        // Both branches set every colour because a recycled row keeps whatever colours its last
        // position had.
        if (!(boolean) isCredit.get(i)) {
            date.setTextColor(Color.RED);
            valueDate.setTextColor(Color.RED);
            narration.setTextColor(Color.RED);
            amount.setTextColor(Color.RED);
        }
        else {
            date.setTextColor(Color.rgb(27, 94, 32));
            valueDate.setTextColor(Color.rgb(27, 94, 32));
            narration.setTextColor(Color.rgb(27, 94, 32));
            amount.setTextColor(Color.rgb(27, 94, 32));
        }

        // Rows alternate grey and white, so position 3 is grey and position 4 white; both cases
        // are set for the same recycling reason.
        if (i % 2 == 1)
            view.setBackgroundColor(Color.parseColor("#F5F5F5"));
        else view.setBackgroundColor(activity.getResources().getColor(android.R.color.white));

        // A new listener replaces the old one on each bind, capturing the current i so a recycled
        // view edits its new position.
        view.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                anchorView = view;
                final EditText edit;
                final Button done;
                final Dialog dialog = new Dialog(MiniStatementWithHdrAdapter.this.activity);

                // The title must be dropped before setContentView, since window features can't be
                // requested after content is added.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.view_edit_narration_dialog);

                edit = (EditText) dialog.findViewById(R.id.narration_editNarrationDialog);
                done = dialog.findViewById(R.id.done_editNarrationDialog);
                // Taps on done are discarded while another window covers this one.
                done.setFilterTouchesWhenObscured(true);

                edit.setText((CharSequence) narrations.get(i));

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Any dismissal, including back or an outside tap, saves non-empty text to
                        // narrations locally; empty text keeps the old narration.
                        if (ViewUtils.getTextLength(edit) <= 0)
                            return;
                        narrations.set(i, edit.getText().toString());
                        narration.setText((CharSequence) narrations.get(i));
                    }
                });

                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empty text closes the dialog without calling the activity.
                        if (ViewUtils.getTextLength(edit) <= 0) {
                            dialog.dismiss();
                            return;
                        }
                        // narrations keeps the untrimmed text while the activity gets it trimmed;
                        // activity must be a MiniStatementActivity or the cast throws
                        // ClassCastException.
                        dialog.dismiss();
                        ((MiniStatementActivity) MiniStatementWithHdrAdapter.this.activity).updateNarration((String) transactionIds.get(i), edit.getText().toString().trim());
                    }
                });
                dialog.show();


            }
        });
        return view;
    }
}
