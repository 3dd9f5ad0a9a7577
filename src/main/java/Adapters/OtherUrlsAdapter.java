/*
 * Shows a list of external links, each as a title and an icon decoded from Base64 text; tapping
 * either one hands the record to the OnOtherUrlSelect listener.
 */
package Adapters;

import Interface.OnOtherUrlSelect;

import Model.OtherUrlsResModel;

import ViewHolders.OtherUrlsViewHolder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvator.mobipro.R;

public class OtherUrlsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OtherUrlsResModel.RESPONSE[] responses;
    public OnOtherUrlSelect listener;

    @Override
    public final int getItemCount() {
        // responses must be set before the adapter is attached, since its length is read directly.
        return this.responses.length;
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OtherUrlsResModel.RESPONSE response = this.responses[position];
        OtherUrlsViewHolder viewHolder = (OtherUrlsViewHolder) holder;
        viewHolder.titleText.setText("" + response.getUrlName());
        // Decodes on every bind; unsupported image bytes give a null bitmap and an empty icon.
        byte[] decodedString = Base64.decode(response.getUrlImage(), Base64.DEFAULT);
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        viewHolder.iconView.setImageBitmap(decodeByteArray);

        viewHolder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The response is captured at bind time; listener must be set before any tap, as
                // it is called without a null check.
                listener.onOtherUrlSelected(response);
            }
        });

        viewHolder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOtherUrlSelected(response);
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OtherUrlsViewHolder viewHolder = new OtherUrlsViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.otherurlslayout, parent, false));
        View mainView = viewHolder.itemView;
        mainView.getContext();

        viewHolder.titleText = mainView.findViewById(R.id.utltxt);
        viewHolder.iconView = mainView.findViewById(R.id.urlImg);

        return viewHolder;
    }
}
