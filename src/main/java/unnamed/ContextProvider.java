/*
 * Lazy Firebase provider with two modes, set by whichever constructor is used. The String
 * constructor sets kind 1, and get() hands the context and string to a static
 * DefaultHeartBeatController method. The FirebaseApp constructor sets kind 0, and get() builds a
 * DataCollectionConfigStorage from the context, a value taken from the app and the Publisher the
 * app resolves.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Publisher;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final class ContextProvider implements Provider {
    public final int kind;
    public final Context context;
    public final Object argument;

    public ContextProvider(Context context, String argument) {
        this.kind = 1;
        this.context = context;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Context context = this.context;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                Object ignored = FirebaseApp.k;
                // A new storage object is built on each get() call; this provider keeps no cached
                // instance.
                return new DataCollectionConfigStorage(this.context, ((FirebaseApp)argument).d(), (Publisher)((FirebaseApp)argument).d.a(Publisher.class));
            default:
                return DefaultHeartBeatController.c(context, (String)argument);
        }
    }

    public ContextProvider(FirebaseApp argument, Context context) {
        this.kind = 0;
        this.argument = argument;
        this.context = context;
    }
}
