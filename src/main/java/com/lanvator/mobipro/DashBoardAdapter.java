/*
 * Supplies the dashboard pager with up to three grid pages. The page count comes from
 * DashboardMenu: three if the third grid menu has any item, otherwise two if the second has,
 * otherwise one. getItem builds a new grid fragment for positions 0 to 2 and hands it this
 * adapter's clickHandler, so the handler must be set before pages are created.
 */
package com.lanvator.mobipro;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import utility.DashboardMenu;

public class DashBoardAdapter extends FragmentPagerAdapter {

    public ViewClickHandler clickHandler;

    public DashBoardAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getCount() {

        if(DashboardMenu.getGridThreeMenu().size() > 0){
            return 3;
        }
        else if(DashboardMenu.getGridTwoMenu().size() > 0){
            return 2;
        }

        return 1;
    }

    @Override
    public final Fragment getItem(int position) {
        ViewClickHandler clickHandler = this.clickHandler;

        switch (position) {
            case 0: DashBoardGridOneFragment dashboard_gridOne = new DashBoardGridOneFragment(); dashboard_gridOne.clickHandler = clickHandler; return dashboard_gridOne;
            case 1: DashBoardGridTwoFragment dashBoardGridTwoFragment = new DashBoardGridTwoFragment(); dashBoardGridTwoFragment.clickHandler = clickHandler; return dashBoardGridTwoFragment;
            case 2: DashBoardGridThreeFragment dashBoardGridThreeFragment = new DashBoardGridThreeFragment(); dashBoardGridThreeFragment.clickHandler = clickHandler; return dashBoardGridThreeFragment;
            default:
                // Positions outside 0 to 2 get an empty Fragment, although getCount never exceeds
                // three.
                return new Fragment();
        }
    }
}
