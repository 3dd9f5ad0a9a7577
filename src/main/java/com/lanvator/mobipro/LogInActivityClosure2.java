/*
 * TimerTask that posts its runnable to a handler on every tick, so the work runs on the handler's
 * thread instead of the timer's background thread.
 */
package com.lanvator.mobipro;

import android.os.Handler;

import java.util.TimerTask;

class LogInActivityClosure2 extends TimerTask {
    public final Handler handler;
    public final Runnable runnable;

    public LogInActivityClosure2(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        this.handler.post(this.runnable);
    }
}
