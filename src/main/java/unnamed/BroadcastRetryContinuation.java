/*
 * Continuation that runs on a task whose result is an Integer. When the platform-version check
 * passes and that result is 402, it starts a new FcmBroadcastProcessor call with the same context,
 * intent and flag, and returns that new task chained with two callbacks. In every other case it
 * returns the incoming task unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

public final class BroadcastRetryContinuation implements Continuation {
    public final Context context;
    public final Intent intent;
    public final boolean force;

    public BroadcastRetryContinuation(Context context, Intent intent, boolean force) {
        this.context = context;
        this.intent = intent;
        this.force = force;
    }

    @Override
    public final Object then(Task task) {
        Object ignored = FcmBroadcastProcessor.c;
        if (PlatformVersion.a()) {
            // A result of 402 makes the intent go through the broadcast path again
            boolean retry = ((Integer)task.k()).intValue() == 402;
            if (retry) {
                Intent retryIntent = this.intent;
                retry = this.force;
                // The flag reused here is the one given at construction, so the second attempt
                // runs with the same setting as the first. This continuation does not inspect the
                // second attempt's result, so it adds at most one extra attempt.
                task = FcmBroadcastProcessor.a(this.context, retryIntent, retry).g(new IntKeyedCallback(22), new CodeFailureCallback(7));
            }
        }

        return task;
    }
}
