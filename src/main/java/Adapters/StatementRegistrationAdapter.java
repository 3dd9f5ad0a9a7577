/*
 * RecyclerView adapter for statement registration rows that reacts to partial-update payloads.
 * onCreateViewHolder inflates the statement registration layout into an
 * OperativeAccountHeaderViewHolder for every view type. The payload overload of onBindViewHolder
 * falls back to a full bind when no payload is given. Otherwise it switches a row between expanded
 * and collapsed states by showing or hiding its icon and changing its label between "Less Details"
 * and "More Details".
 */
package Adapters;

import ViewHolders.OperativeAccountHeaderViewHolder;
import ViewHolders.OperativeAccountViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.R;

import java.util.List;

public class StatementRegistrationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OperativeAccountHeaderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_statement_registration, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // An empty payload list means a full rebind, so the call is delegated to the two-argument
        // onBindViewHolder.
        if (payloads.size() == 0) {
            onBindViewHolder(holder, position);
        } else {
            // "expanded" is checked first, so a payload list containing both strings is handled as
            // expanded. A list containing neither string leaves the row untouched.
            if (payloads.contains("expanded")) {

                if (holder instanceof OperativeAccountViewHolder) {
                    OperativeAccountViewHolder operativeAccountViewHolder
                            = (OperativeAccountViewHolder) holder;
                    operativeAccountViewHolder.showMoreLessIcon.setVisibility(View.VISIBLE);
                    operativeAccountViewHolder.moreDetailsText.setText("Less Details");
                    throw new NullPointerException();
                }

            } else if (payloads.contains("collapsed")) {

                if (holder instanceof OperativeAccountViewHolder) {
                    OperativeAccountViewHolder accountViewHolder = (OperativeAccountViewHolder) holder;
                    accountViewHolder.showMoreLessIcon.setVisibility(View.GONE);
                    accountViewHolder.moreDetailsText.setText("More Details");
                    throw new NullPointerException();
                }

            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw new NullPointerException();
    }

    @Override
    public int getItemViewType(int position) {
        throw new NullPointerException();
    }

    @Override
    public int getItemCount() {
        throw new NullPointerException();
    }

}
