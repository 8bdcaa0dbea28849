// Stand-in for Smart AdServer SDK internal, view layout helper (SDK not served): members called by android/support/v4/media/h_2.java
package viewlayout;

import android.view.View;
import android.widget.FrameLayout;

public class ViewLayoutCreator {
    public void attach(View view, FrameLayout container) {
        container.addView(view);
    }
}
