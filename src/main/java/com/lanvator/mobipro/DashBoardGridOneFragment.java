/*
 * Shows a three-column grid of dashboard menu items and turns a tap on an item into navigation.
 * onCreateView fills the RecyclerView with the items from DashboardMenu.getGridOneMenu() and hands
 * this fragment to DashboardMenuDynamicAdapter as its click callback, so every tap comes back into
 * onMenuClick with the tapped Menu. onMenuClick maps the menu's numeric id to a screen and starts
 * it; for ids 3 and 11 it first shows a list dialog, and the row picked there decides the screen.
 * A separate onClick path forwards raw view clicks to an optional ViewClickHandler.
 */
package com.lanvator.mobipro;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import billpay.activity.BBPSComplaintDashboardActivity;
import billpay.activity.BillPayDashboardActivity;
import billpay.adapter.DashboardMenuDynamicAdapter;

import utility.DashboardMenu;

public class DashBoardGridOneFragment extends BaseFragment implements View.OnClickListener, DashboardMenuDynamicAdapter.OnDashBoardMenuClick {
    /**
     * Assigned in onCreateView, so it stays null until the fragment's view has been created.
     */
    public RecyclerView menuList;
    /**
     * Public and assigned from outside the fragment; onClick forwards to it only while it is
     * non-null.
     */
    public ViewClickHandler clickHandler;

    public DashBoardGridOneFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dash_board_grid_one, container, false);
        menuList = (RecyclerView) view.findViewById(R.id.menu_list);
        // Three columns per row: for example, seven menu items fill two full rows of three and
        // leave one item alone on a third row.
        menuList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Passing this fragment as the OnDashBoardMenuClick listener is how item taps reach
        // onMenuClick; the second argument is 1 here, where the sibling grid fragments pass 2 and
        // 3.
        DashboardMenuDynamicAdapter dashboardMenuDynamicAdapter = new DashboardMenuDynamicAdapter(DashboardMenu.getGridOneMenu(), 1, this);
        menuList.setAdapter(dashboardMenuDynamicAdapter);
        return view;
    }

    @Override
    public void onClick(View view) {
        // With no handler assigned, the click is dropped and nothing else happens.
        if (clickHandler == null) return;
        clickHandler.onViewClicked(view);
    }

    @Override
    public void onMenuClick(DashboardMenu.Menu menu) {
        // Only the plain cases assign this; the dialog cases and default return early, so the
        // startActivity at the end never sees it unassigned.
        Intent i;
        // Ids 1 to 24 are handled; any other id falls to default and the tap does nothing.
        switch (menu.id) {
            case 1:
                i = new Intent(getActivity(), OperativeAccountActivity.class);
                break;
            case 2:
                i = new Intent(getActivity(), JointDetailActivity.class);
                break;
            // Id 3 does not open a screen directly but first lets the user pick a statement type
            // from a list dialog.
            case 3: {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                String[] m = new String[]{"Mini Statement", "Detailed Statement"};
                ArrayAdapter a = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, m);
                builder.setIcon(R.drawable.detailed_statement);
                builder.setAdapter(a, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        Intent i2 = null;
                        // which is the tapped row and follows the order of the labels above: 0
                        // starts the mini statement and 1 the detailed statement.
                        switch (which) {
                            case 0:
                                i2 = new Intent(getActivity(), MiniStatementActivity.class);
                                break;
                            case 1:
                                i2 = new Intent(getActivity(), DetailedStatementActivity.class);
                                break;
                            default:
                                i2 = new Intent(getActivity(), StatementRegistrationActivity.class);
                                break;
                        }
                        startActivity(i2);
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // Returns instead of breaking because the screen is started later, from the dialog
                // callback, not by the startActivity at the end of this method.
                return;
            }
            case 4:
                i = new Intent(getActivity(), DetailedStatementActivity.class);
                break;
            case 5:
                i = new Intent(getActivity(), ChequeBookIssuesActivity.class);
                break;
            case 6:
                i = new Intent(getActivity(), SearchChequeActivity.class);
                break;
            case 7:
                i = new Intent(getActivity(), StopChequeRequestActivity.class);
                break;
            case 8:
                i = new Intent(getActivity(), AcctLimitActivity.class);
                break;
            case 9:
                i = new Intent(getActivity(), BeneficiaryOptionActivity.class);
                break;
            case 10:
                i = new Intent(getActivity(), FundTransferOptionsActivity.class);
                break;
            case 11: {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                ArrayAdapter a = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, new String[]{"Generate MMID", "Cancel MMID"});
                builder.setAdapter(a, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent i2 = new Intent(getActivity(), MmidActivity.class);
                        // Row 0, Generate MMID, sends action 1, and row 1, Cancel MMID, sends
                        // action 2, so MmidActivity learns the chosen operation from this extra
                        // alone.
                        i2.putExtra("action", which == 0 ? 1 : 2);
                        startActivity(i2);
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                return;
            }
            case 12:
                i = new Intent(getActivity(), AtmOptionsActivity.class);
                break;
            case 13:
                i = new Intent(getActivity(), BillPayDashboardActivity.class);
                break;
            case 14:
                i = new Intent(getActivity(), BBPSComplaintDashboardActivity.class);
                break;
            case 15:
                i = new Intent(getActivity(), LoanOptionsActivity.class);
                break;
            case 16:
                i = new Intent(getActivity(), FixedDepositOptionActivity.class);
                break;
            case 17:
                i = new Intent(getActivity(), PMBYRequestActivity.class);
                break;
            case 18:
                i = new Intent(getActivity(), ASBAOptionActivity.class);
                break;
            case 19:
                i = new Intent(getActivity(), PositavePayOptionsActivity.class);
                break;
            case 20:
                i = new Intent(getActivity(), OurBranchesActivity.class);
                break;
            case 21:
                i = new Intent(getActivity(), NachMandateDetails.class);
                break;
            case 22:
                i = new Intent(getActivity(), ViewChequeInstruments.class);
                break;
            case 23:
                i = new Intent(getActivity(), viewaveragebalance.class);
                break;
            case 24:
                i = new Intent(getActivity(), TaxPaymentMain.class);
                break;
            default:
                return;
        }
        // Reached only from the cases that break after assigning the intent.
        startActivity(i);
    }
}
