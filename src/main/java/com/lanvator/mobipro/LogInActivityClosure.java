package com.lanvator.mobipro;

import androidx.viewpager.widget.ViewPager;

// Advances the login pager to the next page, wrapping around after the last one.
class LogInActivityClosure implements Runnable {
    public LogInActivityClosure() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Reset once the counter reaches slideCount, so with 3 slides the pages shown run 0, 1, 2,
        // 0.
        if (LogInActivity.currentPage == LogInActivity.slideCount) {
            LogInActivity.currentPage = 0;
        }
        ViewPager viewPager = LogInActivity.viewPager;
        // The post-increment shows the current page and stores the next one.
        int page = LogInActivity.currentPage++;
        viewPager.setCurrentItem(page, true);
    }
}
