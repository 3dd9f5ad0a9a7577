/*
 * RecyclerView adapter that lists SMS texts from the responses array, with one row per element.
 * onCreateViewHolder inflates the row layout and stores its text view in the holder.
 * onBindViewHolder then writes the matching response's SMS text into that view. responses must be
 * assigned before the list asks for its size.
 */
package Adapters;

import Model.TodaysSMSDtlsResModel;

import ViewHolders.TodaysSMSDtlsViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.R;

public class SMSdtlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public TodaysSMSDtlsResModel.Response[] responses;


    public SMSdtlAdapter() {
    }

    @Override
    public int getItemCount() {
        // The row count equals the array length, so responses must be set before the adapter is
        // attached.
        return responses.length;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final TodaysSMSDtlsResModel.Response response = responses[position];
        final TodaysSMSDtlsViewHolder todaysSMSDtlsViewHolder = (TodaysSMSDtlsViewHolder) holder;

   // Concatenating with an empty string turns a null SMS text into the word "null" rather than
   // passing null to setText.
   todaysSMSDtlsViewHolder.messageText.setText(response.getSmsText() + "");

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.todayssmslayout,
                parent, false);
        view.getContext();
        final TodaysSMSDtlsViewHolder todaysSMSDtlsViewHolder = new TodaysSMSDtlsViewHolder(view);
        todaysSMSDtlsViewHolder.messageText = (TextView) view.findViewById(R.id.smstxt);

        return todaysSMSDtlsViewHolder;
    }
}
