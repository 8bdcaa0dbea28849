// Stand-in for com.gc.materialdesign.widgets.SnackBar (MaterialDesignLibrary, not served by the
// registry): the message is shown as a short toast. Only the members the app uses.
package com.gc.materialdesign.widgets;

import android.app.Activity;
import android.widget.Toast;

public class SnackBar {

    private final Activity activity;
    private final String text;

    public SnackBar(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void show() {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
