// Stand-in for com.gc.materialdesign.widgets.ProgressDialog (MaterialDesignLibrary, not served by
// the registry): a dialog with a title and a spinning progress bar. Only the members the app uses.
package com.gc.materialdesign.widgets;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context, String title, int progressColor) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        layout.addView(titleView);
        layout.addView(new ProgressBar(context));
        setContentView(layout);
    }
}
