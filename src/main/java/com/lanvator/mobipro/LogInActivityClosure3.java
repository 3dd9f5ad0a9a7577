/*
 * Keeps LogInActivity.currentPage in step with the page the user selects.
 */
package com.lanvator.mobipro;

import androidx.viewpager.widget.ViewPager;

class LogInActivityClosure3 implements ViewPager.OnPageChangeListener {
    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
    }

    public LogInActivityClosure3() {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        // Without this, the auto-advance runnable would carry on from its own count and jump away
        // from a page the user swiped to.
        LogInActivity.currentPage = i;
    }
}
