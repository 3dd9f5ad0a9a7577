/*
 * Timer task that posts the stored runnable to the stored handler each time it fires, so the work
 * runs on the handler's thread rather than the timer's thread.
 */
package com.lanvator.mobipro;

import android.os.Handler;

import java.util.TimerTask;

class MPINLoginActivity$8 extends TimerTask {
    public final Handler handler;
    public final Runnable runnable;

    @Override
    public final void run() {
        this.handler.post(this.runnable);
    }

    public MPINLoginActivity$8(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }
}
