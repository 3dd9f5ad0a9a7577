/*
 * Handles clicks on the activity's cheque image checkbox. Ticking it shows the image panel.
 * Unticking hides the panel, restores the scan placeholder and empties the stored Base64, so a
 * later submit sends an empty image string.
 */
package com.lanvator.mobipro;

import android.view.View;

class ChequeImageToggleListener implements View.OnClickListener
{
    public final ChequeIntimationActivity activity;

    public ChequeImageToggleListener(ChequeIntimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.chequeImageCheckBox.isChecked()) {
            activity.chequeImageLayout.setVisibility(View.VISIBLE);
        } else {
            activity.chequeImageLayout.setVisibility(View.GONE);
            activity.chequeImageView.setImageDrawable(activity.getDrawable(R.drawable.ic_scan_front));
            activity.chequeImageBase64 = "";
        }
    }


}
