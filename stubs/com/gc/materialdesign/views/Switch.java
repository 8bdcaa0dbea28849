// Stand-in for com.gc.materialdesign.views.Switch (MaterialDesignLibrary, not served by the
// registry): a platform CompoundButton switch. Only the members the app uses.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class Switch extends android.widget.Switch {

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isCheck() {
        return isChecked();
    }
}
