/*
 * Page listener that copies each newly selected page into the shared slide index, so automatic
 * advancing continues from a page the user swiped to.
 */
package com.lanvator.mobipro;

import androidx.viewpager.widget.ViewPager;

class MPINLoginActivity$9 implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i1) {
    }

    @Override
    public final void onPageSelected(int i) {
        MPINLoginActivity.slideIndex = i;
    }

    public MPINLoginActivity$9() {
    }
}
