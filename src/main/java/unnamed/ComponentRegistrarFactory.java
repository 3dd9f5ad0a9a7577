/*
 * Firebase component factory whose kind picks the result. Kinds 0 and 1 return the stored target
 * as is and ignore the container. Any other kind passes the target, cast to CrashlyticsRegistrar,
 * together with the container to a static CrashlyticsRegistrar method.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;

public final class ComponentRegistrarFactory implements ComponentFactory {
    public final int kind;
    public final Object target;

    public ComponentRegistrarFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object create(ComponentContainer container) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return target;
            case 1:
                return target;
            default:
                // A target that is not a CrashlyticsRegistrar throws ClassCastException here, so
                // kinds other than 0 and 1 need one.
                return CrashlyticsRegistrar.a((CrashlyticsRegistrar)target, container);
        }
    }
}
