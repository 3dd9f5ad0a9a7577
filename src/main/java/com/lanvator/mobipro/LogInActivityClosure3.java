package com.lanvator.mobipro;

import androidx.viewpager.widget.ViewPager;

class LogInActivityClosure3 implements ViewPager.OnPageChangeListener {
    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void a(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void c(int i, int i2, float f) {
    }

    public LogInActivityClosure3() {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void b(int i) {
        LogInActivity.currentPage = i;
    }
}
