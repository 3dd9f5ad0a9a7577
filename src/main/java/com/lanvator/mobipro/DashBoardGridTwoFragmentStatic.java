/*
 * Inflates the second dashboard grid layout and registers this fragment as the click listener on
 * eight fixed views in it.
 */
package com.lanvator.mobipro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class DashBoardGridTwoFragmentStatic extends Fragment implements View.OnClickListener {



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dash_board_grid_two, container, false);
        // Each of these ids must exist in fragment_dash_board_grid_two, otherwise findViewById
        // returns null and setOnClickListener throws while the view is being created.
        view.findViewById(R.id.stopCheque_dashBoard).setOnClickListener(this);
        view.findViewById(R.id.atm_dashBoard).setOnClickListener(this);
        view.findViewById(R.id.ourBranches_dashBoard).setOnClickListener(this);
        view.findViewById(R.id.loan_dashBoard).setOnClickListener(this);
        view.findViewById(R.id.loan_fixed_deposit).setOnClickListener(this);
        view.findViewById(R.id.pnby_request).setOnClickListener(this);
        view.findViewById(R.id.asba_active).setOnClickListener(this);
        view.findViewById(R.id.pnby_billpay).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
    }
}
