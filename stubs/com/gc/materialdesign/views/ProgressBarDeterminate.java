// Stand-in for com.gc.materialdesign.views.ProgressBarDeterminate (MaterialDesignLibrary, not
// served by the registry): a plain horizontal ProgressBar. Only the members the app uses.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarDeterminate extends ProgressBar {

    public ProgressBarDeterminate(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
