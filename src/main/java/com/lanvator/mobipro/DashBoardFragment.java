/*
 * Builds the dashboard screen: it fills in the customer name and the decrypted last-login time,
 * and sets up a pager of grid pages. The pager's DashBoardAdapter gets this fragment as its
 * ViewClickHandler, so a tap inside any grid page goes through onViewClicked into onClick. onClick
 * maps the tapped view id to an activity to start, to the host's drawer, or to the MMID choice
 * dialog. The host activity must implement DrawerConnectionInterface. onPreDraw runs once, after
 * the header has its size, to scale the header image and place the logo.
 */
package com.lanvator.mobipro;

import Interface.DrawerConnectionInterface;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import billpay.activity.BillPayDashboardActivity;

import com.viewpagerindicator.CirclePageIndicator;

import utility.MySharedPreferences;
import utility.SecurityUtils;

public class DashBoardFragment extends BaseFragment implements ViewTreeObserver.OnPreDrawListener,View.OnClickListener,ViewClickHandler {

    public RelativeLayout headerLayout;
    public FrameLayout rootLayout;
    public ImageView blueImage, hamburgerButton;
    public CirclePageIndicator pageIndicator;
    public TextView customerNameText, lastLoginText;
    public ViewPager viewPager;
    /**
     * The host activity, cast in onCreateView; a hamburger tap calls its onDrawerAction.
     */
    public DrawerConnectionInterface drawerConnection;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dash_board,container,false);

        headerLayout = (RelativeLayout) view.findViewById(R.id.headerLayout_dashBoard);
        rootLayout = (FrameLayout) view.findViewById(R.id.root_dashBoard);
        blueImage = (ImageView) view.findViewById(R.id.blueImage_dashBoard);
        customerNameText = (TextView) view.findViewById(R.id.customerName_dashBoard);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.titles);
        hamburgerButton = (ImageView) view.findViewById(R.id.hamburger_dashBoard);
        lastLoginText = (TextView) view.findViewById(R.id.lastlogin_dashBoard);

        // The header has no width or height until it is laid out, so sizing waits for the first
        // pre-draw pass.
        headerLayout.getViewTreeObserver().addOnPreDrawListener(this);

        // Throws ClassCastException if the host activity does not implement
        // DrawerConnectionInterface.
        drawerConnection = (DrawerConnectionInterface) getActivity();

        try {
            // If reading the stored name throws, the trace is printed and the text keeps its
            // layout value.
            customerNameText.setText(MySharedPreferences.getCustomerName(getActivity()), null);
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

            // The last-login value is stored encrypted under last_login in the default shared
            // preferences. A decrypt failure is caught, leaving the label unchanged.
            String decrypted = SecurityUtils.decrypt(sharedPreferences.getString("last_login", ""));

                lastLoginText.setText("Last Login "+decrypted, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        hamburgerButton.setOnClickListener(this);

        // Uses the child fragment manager because the grid pages are nested inside this fragment.
        DashBoardAdapter dashBoardAdapter = new DashBoardAdapter(getChildFragmentManager());

        // Set before setAdapter so every page the pager creates receives this fragment as its
        // click handler.
        dashBoardAdapter.clickHandler = this;

        viewPager.setAdapter(dashBoardAdapter);
        // Bound after the adapter is set so the indicator reads the adapter's page count.
        pageIndicator.setViewPager(viewPager);

        return view;
    }


    /**
     * Grid pages report taps here, and forwarding them to onClick lets one id switch serve both
     * this layout and the pages.
     */
    @Override
    public final void onViewClicked(View view) {
        this.onClick(view);
    }



    @Override
    public final void onClick(View v) {
        // Every case that breaks assigns an intent and every other case returns, so startActivity
        // never receives null.
        Intent intent = null;
        switch (v.getId()){
            case R.id.chequeBook_dashBoard:
                intent = new Intent(getActivity(),ChequeBookIssuesActivity.class);
                break;
            case R.id.stopCheque_dashBoard:
                intent = new Intent(getActivity(),StopChequeRequestActivity.class);
                break;
            case R.id.detailedStatement_dashBoard:
                intent = new Intent(getActivity(),DetailedStatementActivity.class);
                break;
            case R.id.miniStatement_dashBoard:
                intent = new Intent(getActivity(),MiniStatementActivity.class);
                break;
            case R.id.ourBranches_dashBoard:
                intent = new Intent(getActivity(),OurBranchesActivity.class);
                break;
            case R.id.beneficiary_dashBoard:
                intent = new Intent(getActivity(),BeneficiariesActivity.class);
                break;
            case R.id.fundTransfer_dashBoard:
                intent = new Intent(getActivity(),FundTransferOptionsActivity.class);
                break;
            case R.id.manage_services_dashBoard:
                intent = new Intent(getActivity(), AcctLimitActivity.class);
                break;
            case R.id.atm_dashBoard:
                intent = new Intent(getActivity(), AtmOptionsActivity.class);
                break;
            case R.id.operativeAc_dashBoard:
                intent = new Intent(getActivity(), OperativeAccountActivity.class);
                break;
            case R.id.jointAc_dashBoard:
                intent = new Intent(getActivity(), JointDetailActivity.class);
                break;
            case R.id.loan_dashBoard:
                intent = new Intent(getActivity(), LoanOptionsActivity.class);
                break;
            case R.id.loan_fixed_deposit:
                intent = new Intent(getActivity(), FixedDepositOptionActivity.class);
                break;
            case R.id.chequeSearch_dashBoard:
                intent = new Intent(getActivity(), SearchChequeActivity.class);
                break;
            case R.id.pnby_request:
                intent = new Intent(getActivity(), PMBYRequestActivity.class);
                break;

            // Opens the drawer through the host activity instead of starting a screen.
            case R.id.hamburger_dashBoard:
                drawerConnection.onDrawerAction();
                return;

            case R.id.pnby_billpay:
                intent = new Intent(getActivity(), BillPayDashboardActivity.class);
                break;
            case R.id.atm_onoff:
                intent = new Intent(getActivity(), ATMOnOffActivity.class);
                break;
            // List index 0 (Generate MMID) launches MmidActivity with action 1, and index 1
            // (Cancel MMID) with action 2. The case returns because the launch happens later, in
            // the dialog callback.
            case R.id.mmid_dashBoard:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                ArrayAdapter menuitems = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new String[] {"Generate MMID", "Cancel MMID"});
                builder.setAdapter(menuitems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {

                        dialog.dismiss();
                        Intent intent = new Intent(getActivity(), MmidActivity.class);
                        if(i==0)
                            intent.putExtra("action",1);
                        else
                            intent.putExtra("action",2);

                        startActivity(intent);
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                return;

            case R.id.asba_active:
                intent = new Intent(getActivity(), ASBAOptionActivity.class);
                break;
            // Unknown view ids are ignored.
            default:
                return;
        }

        startActivity(intent);
    }

    // Scales the header image to the laid-out header and overlays the logo at its bottom edge
    @Override
    public final boolean onPreDraw() {
        // Removed first so this runs only once; the view added below would otherwise trigger the
        // work again on later passes.
        headerLayout.getViewTreeObserver().removeOnPreDrawListener(this);

        // The logo is a square one fifth of the root width; for example, a 1080 px root gives 216
        // px.
        int size = rootLayout.getWidth()/5;

        Bitmap immutableBmp = BitmapFactory.decodeResource(getResources(),R.drawable.blue_header);
        int newWidth = headerLayout.getWidth();
        int newHeight = headerLayout.getHeight();
        // The header bitmap is stretched to the header's exact measured size, with filtering on.
        Bitmap mutableBmp = Bitmap.createScaledBitmap(immutableBmp, newWidth, newHeight, true);

        blueImage.setImageBitmap(mutableBmp);

        ImageView tickImage = new ImageView(getActivity());

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size, Gravity.END);
        layoutParams.rightMargin = 20;
        // Places the logo's top 65 px above the header bottom plus its own size. With bottom 600
        // and size 216, the top is 449 and the logo spans 449 to 665, hanging 65 px below the
        // header, inset 20 px from the end edge.
        layoutParams.topMargin = headerLayout.getBottom() - (size) + 65;

        tickImage.setLayoutParams(layoutParams);

        tickImage.setImageResource(R.drawable.mobipro);

        // The OVERLAY mode tints the logo with colorPrimary.
        tickImage.setColorFilter(ContextCompat.getColor(getContext(),R.color.colorPrimary), PorterDuff.Mode.OVERLAY);

        rootLayout.addView(tickImage);

        // Returning true lets the current drawing pass go ahead.
        return true;
    }

}
