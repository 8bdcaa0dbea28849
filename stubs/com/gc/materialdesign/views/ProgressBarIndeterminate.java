// Stand-in for com.gc.materialdesign.views.ProgressBarIndeterminate (MaterialDesignLibrary, not
// served by the registry): an indeterminate ProgressBar. Only the members the app uses.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class ProgressBarIndeterminate extends ProgressBarDeterminate {

    public ProgressBarIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
