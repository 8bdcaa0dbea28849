package app.ui.menu;

import com.quarilor.android.R;

/**
 * The two positions of a SwitchButton. value is the id of the matching state in the switch's
 * motion scene, so a state can be jumped or animated to directly.
 */
public enum SwitchState {
    ON(R.id.on),
    OFF(R.id.off);

    public final int value;

    SwitchState(int value) {
        this.value = value;
    }
}
