package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding with a single view; getRoot returns that same LinearLayout.
 */
public final class LinearLayoutBinding implements ViewBinding {
    public final LinearLayout root;

    public LinearLayoutBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
