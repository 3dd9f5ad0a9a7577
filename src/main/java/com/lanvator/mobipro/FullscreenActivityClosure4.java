/*
 * Declares a view touch listener with a single onTouch callback.
 */
package com.lanvator.mobipro;

import android.view.MotionEvent;
import android.view.View;

class FullscreenActivityClosure4 implements View.OnTouchListener
{
	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent)
	{
		throw null;
	}

}
