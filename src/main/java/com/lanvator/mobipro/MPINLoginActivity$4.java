/*
 * Click listener whose handler ignores every click.
 */
package com.lanvator.mobipro;

import android.view.View;

class MPINLoginActivity$4 implements View.OnClickListener {
    @Override
    public final void onClick(View view) {}

    public MPINLoginActivity$4() {}
}
