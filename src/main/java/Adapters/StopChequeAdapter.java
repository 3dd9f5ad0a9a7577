/*
 * RecyclerView adapter for a stop-cheque screen with two kinds of rows. getItemViewType turns the
 * position into a type, and onCreateViewHolder uses that type to build either an account-selection
 * row with a spinner or a cheque row with text fields and a stop button. The spinner starts with
 * an empty string list. The item count is fixed, so which rows show depends only on getItemCount.
 */
package Adapters;

import ViewHolders.SelectAccountViewHolder;
import ViewHolders.StopChequeViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.R;

import java.util.ArrayList;

public class StopChequeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Position 0 gives type 0, the account selector, and every other position gives type 1, a
     * cheque row; onCreateViewHolder branches on these same two values, so both methods must
     * change together.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {

            // attachToRoot is false because RecyclerView adds the row to the parent itself;
            // attaching here would add it twice.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_select_account, parent, false);

            final SelectAccountViewHolder selectAccountViewHolder = new SelectAccountViewHolder(view);

            // The spinner's adapter starts with an empty list, so there are no entries until
            // something adds strings to it.
            Spinner accountListSpinner = (Spinner) view.findViewById(R.id.accountList_selectAccount);

            // Creating adapter for spinner

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(parent.getContext(),
                    android.R.layout.simple_list_item_1, new ArrayList<String>());

            // attaching data adapter to spinner
            accountListSpinner.setAdapter(dataAdapter);

            // Spinner click listener
            accountListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    if (i != 0) {
                        throw new NullPointerException();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            return selectAccountViewHolder;

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_stop_cheque, parent, false);
            final StopChequeViewHolder stopChequeViewHolder = new StopChequeViewHolder(view);

            TextView chequeNo_stopCheque = (TextView) view.findViewById(R.id.chequeNo_stopCheque);
            TextView issuedDate_stopCheque = (TextView) view.findViewById(R.id.issuedDate_stopCheque);
            TextView issuedTo_stopCheque = (TextView) view.findViewById(R.id.issuedTo_stopCheque);
            TextView amount_stopCheque = (TextView) view.findViewById(R.id.amount_stopCheque);
            Button stopCheque_stopCheque = (Button) view.findViewById(R.id.stopCheque_stopCheque);
            // Touches that arrive while another window covers the button are dropped, so a tap
            // passing through an overlay cannot press stop.
            stopCheque_stopCheque.setFilterTouchesWhenObscured(true);

            return stopChequeViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only cheque rows enter this branch; the account-selector holder is left as it was
        // created.
        if (holder instanceof StopChequeViewHolder) {
            StopChequeViewHolder stopChequeViewHolder = (StopChequeViewHolder) holder;
            throw new NullPointerException();
        }

    }

    @Override
    public int getItemCount() {
        // The count is always one, so only position 0 is shown, which getItemViewType maps to the
        // account selector.
        return 1;
    }
}
