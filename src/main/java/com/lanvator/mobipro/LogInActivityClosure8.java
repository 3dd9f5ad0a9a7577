/*
 * Dialog button listener that, when clicked, reads the shared static login pager from
 * LogInActivity.
 */
package com.lanvator.mobipro;

import android.content.DialogInterface;

import androidx.viewpager.widget.ViewPager;

class LogInActivityClosure8 implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ViewPager viewPager = LogInActivity.viewPager;
        throw null;
    }
}
