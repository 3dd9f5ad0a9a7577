/*
 * Hosts the bid-entry flow as fragments in one container. It starts with BidScreenOneFragment and
 * handles Back by popping fragments until only the first is left, then closing the activity.
 */
package com.lanvator.mobipro;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import fragments.BidScreenOneFragment;

public class ASBABindScreenActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_ipo_binding_screen);
        Fragment bidScreenOneFragment = new BidScreenOneFragment();
        // The fragment gets the activity's intent extras as its arguments.
        bidScreenOneFragment.setArguments(getIntent().getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.bind_container, bidScreenOneFragment, null);
        // Putting the first fragment on the back stack makes the count 1, and onBackPressed treats
        // that count as the last screen.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void goBack(View view) {
        onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // With more than one entry, Back returns to the previous fragment instead of leaving the
        // activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
            }
            super.onBackPressed();
        }
    }
}
