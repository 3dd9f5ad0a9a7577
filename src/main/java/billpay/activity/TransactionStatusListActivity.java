/*
 * Shows the transaction details passed in from an earlier screen, optionally narrowed to a date
 * range. onCreate reads the serialized status reply and the FROM_DATE and TO_DATE extras. When
 * both dates are present, it converts each one to dd/MM/yyyy, parses it, and keeps only
 * transactions that fall within the inclusive bounds; otherwise it lists everything. The two
 * static helpers return null instead of throwing when the text does not match.
 */
package billpay.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import billpay.adapter.TransactionStatusListAdapter;
import billpay.model.TransactionStatusRes;

import com.lanvator.mobipro.BaseActivity;
import com.lanvator.mobipro.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Transaction Status List
 */
public class TransactionStatusListActivity extends BaseActivity {


    public TransactionStatusRes statusResponse;
    public RecyclerView transactionListView;
    public String fromDate, toDate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbps_transaction_status_list);

        statusResponse = (TransactionStatusRes) getIntent().getSerializableExtra("TRANSACTION_RES");
        fromDate = getIntent().getStringExtra("FROM_DATE");
        toDate = getIntent().getStringExtra("TO_DATE");
        transactionListView = findViewById(R.id.list_transaction);
        transactionListView.setLayoutManager(new GridLayoutManager(this, 1));
        // Only the transaction details of the first response entry are listed.
        List<TransactionStatusRes.RESPONSE.TRANSACTIONDETAIL> transactionList = ((TransactionStatusRes.RESPONSE) statusResponse.getResponse().get(0)).getTransactionDetails();

        if (!TextUtils.isEmpty(fromDate) && !TextUtils.isEmpty(toDate)) {
            try {
                Date fromDateValue = parseDate(convertDateFormat(fromDate), "");
                Date toDateValue = parseDate(convertDateFormat(toDate), "");
                List<TransactionStatusRes.RESPONSE.TRANSACTIONDETAIL> filteredList = new ArrayList<>();

                for (int i = 0; i < transactionList.size(); i++) {
                    Date transactionDateValue = null;
                    try {
                        // parseDate reads from the start of the text and ignores whatever follows,
                        // so "15/03/2024 10:20" parses as 15/03/2024.
                        transactionDateValue = parseDate(transactionList.get(i).getTransactionDate(), "");
                    } catch (Exception e) {
                    }
                    // Null means the dd/MM/yyyy read failed, so a value such as
                    // "2024-03-15T10:20:00" is retried on its first ten characters as 2024-03-15.
                    if (transactionDateValue == null) {
                        // Fall back to the leading yyyy-MM-dd part of the date
                        try {
                            transactionDateValue = parseDate(transactionList.get(i).getTransactionDate().substring(0, 10), "yyyy-MM-dd");
                        } catch (Exception e) {
                        }
                    }

                    // The bounds are inclusive: with from 01/03/2024 and to 15/03/2024, a
                    // transaction dated 15/03/2024 equals the upper bound, is not after it, and is
                    // kept. A transaction whose date cannot be read in either form is left out.
                    if (transactionDateValue != null && !(transactionDateValue.before(fromDateValue) || transactionDateValue.after(toDateValue))) {
                        filteredList.add(transactionList.get(i));
                    }
                }
                TransactionStatusListAdapter adapter = new TransactionStatusListAdapter(filteredList);
                transactionListView.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            TransactionStatusListAdapter adapter = new TransactionStatusListAdapter(transactionList);
            transactionListView.setAdapter(adapter);
        }
    }

    /**
     * Example: "05-Mar-2024" becomes "05/03/2024". Month names are read in English whatever the
     * device locale is, and null comes back when the input does not match.
     */
    public static String convertDateFormat(String strDate) {
        DateFormat originalFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        DateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = null;
        try {

            Date date = originalFormat.parse(strDate);
            formattedDate = targetFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * An empty format means dd/MM/yyyy. The formatter is lenient by default, so "31/02/2024" rolls
     * over to 2 March 2024, and a ParseException produces null.
     */
    public static Date parseDate(String date, String format) {

        if (format.isEmpty())
            format = "dd/MM/yyyy";
        DateFormat formatter = new SimpleDateFormat(format);
        Date convertedDate = null;
        try {
            convertedDate = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertedDate;
    }


    /**
     * Closes the screen, running the reverse activity transition first when there is one.
     */
    public void goBack(View view) {
        ActivityCompat.finishAfterTransition(this);
    }

}
