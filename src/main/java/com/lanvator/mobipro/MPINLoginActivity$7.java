/*
 * Moves the shared slider pager to the next page with animation, restarting at page zero after the
 * last slide.
 */
package com.lanvator.mobipro;

import androidx.viewpager.widget.ViewPager;

class MPINLoginActivity$7 implements Runnable {
    @Override
    public final void run() {
        if (MPINLoginActivity.slideIndex == MPINLoginActivity.slideCount) {
            MPINLoginActivity.slideIndex = 0;
        }
        ViewPager sliderPager = MPINLoginActivity.sliderPager;
        // Post-increment: the pager shows the current index while the stored index moves one
        // ahead.
        int i1 = MPINLoginActivity.slideIndex++;
        sliderPager.setCurrentItem(i1, true);
    }

    public MPINLoginActivity$7() {
    }
}
