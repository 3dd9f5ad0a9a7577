/*
 * Forwards a chip's checked-state change to two listeners read from the chip. The first is cast to
 * MaterialCheckable.OnCheckedChangeListener and called with the chip; the second is a plain
 * CompoundButton listener called with the original button. Either call is skipped when that
 * listener is null.
 */
package unnamed;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.MaterialCheckable;

public final class ChipCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedChangeListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Chip chip = this.chip;
        // Both listeners are read on every call, so replacing them on the chip takes effect
        // without rebuilding this object.
        Object internalListener = chip.u;
        if (internalListener != null) {
            ((MaterialCheckable.OnCheckedChangeListener)internalListener).onCheckedChanged(chip, isChecked);
        }
        CompoundButton.OnCheckedChangeListener listener = chip.t;
        if (listener != null) {
            listener.onCheckedChanged(button, isChecked);
        }
    }
}
