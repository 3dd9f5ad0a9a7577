/*
 * Callback contract for receiving the View that was clicked.
 */
package com.lanvator.mobipro;

import android.view.View;

public interface ViewClickHandler
{
	void onViewClicked(View view);
}
