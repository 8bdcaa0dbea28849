package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root and one FrameLayout child; getRoot returns the ConstraintLayout,
 * not the frame.
 */
public final class ConstraintFrameBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout frame;

    public ConstraintFrameBinding(ConstraintLayout root, FrameLayout frame) {
        this.root = root;
        this.frame = frame;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
