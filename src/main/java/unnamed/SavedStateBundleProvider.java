/*
 * Saved-state provider that builds the bundle for a SavedStateHandle by passing the handle to a
 * static SavedStateHandle method. Both selector branches make that same call, so the selector does
 * not change the result.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateBundleProvider implements SavedStateRegistry.SavedStateProvider {
    public final int selector;
    public final SavedStateHandle handle;

    public SavedStateBundleProvider(SavedStateHandle handle, int selector) {
        this.selector = selector;
        this.handle = handle;
    }

    @Override
    public final Bundle saveState() {
        int selector = this.selector;
        SavedStateHandle handle = this.handle;
        switch (selector) {
            case 0:
                return SavedStateHandle.a(handle);
            default:
                return SavedStateHandle.a(handle);
        }
    }
}
