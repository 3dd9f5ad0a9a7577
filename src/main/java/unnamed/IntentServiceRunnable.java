/*
 * Runnable that hands the stored intent to the service's c method and then completes the given
 * TaskCompletionSource with a null result, so the holder of that source's task sees the handling
 * end.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.EnhancedIntentService;

public final class IntentServiceRunnable implements Runnable {
	public final EnhancedIntentService service;
	public final Intent intent;
	public final TaskCompletionSource completionSource;

	public IntentServiceRunnable(EnhancedIntentService service, Intent intent, TaskCompletionSource completionSource) {
		this.service = service;
		this.intent = intent;
		this.completionSource = completionSource;
	}

	@Override
	public final void run() {
		Intent intent = this.intent;
		TaskCompletionSource completionSource = this.completionSource;
		int ignored = EnhancedIntentService.q;
		EnhancedIntentService service = this.service;
		// This null check on the service runs before the try block, so a null service throws
		// without completing the source.
		service.getClass();

		try {
			// If this throws, the finally block still completes the source with null, and the
			// exception then propagates out of run().
			service.c(intent);
		} finally {
			// Always complete the task, even if handling the intent failed
			completionSource.b((Void) null);
		}
	}
}
