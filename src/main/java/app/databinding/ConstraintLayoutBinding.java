package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with no child views; getRoot returns the ConstraintLayout passed in.
 */
public final class ConstraintLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ConstraintLayoutBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
