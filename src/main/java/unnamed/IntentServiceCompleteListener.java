/*
 * Completion listener that, once the task finishes, passes the stored intent to the service's a
 * method. Because it runs whatever the outcome, it never reads the task itself.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.EnhancedIntentService;

public final class IntentServiceCompleteListener implements OnCompleteListener {
	public final EnhancedIntentService service;
	public final Intent intent;

	public IntentServiceCompleteListener(EnhancedIntentService service, Intent intent) {
		this.service = service;
		this.intent = intent;
	}

	@Override
	public final void onComplete(Task task) {
		int ignored = EnhancedIntentService.q;
		service.a(intent);
	}
}
