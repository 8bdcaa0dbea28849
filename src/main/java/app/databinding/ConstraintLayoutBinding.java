/*
 * Wraps a layout whose root is a ConstraintLayout with no child references; inflate creates it and
 * bind only casts the root.
 */
package app.databinding;

import com.quarilor.android.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ConstraintLayoutBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates {@code block_taboola_ad}. */
    public static ConstraintLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done through addView rather than by inflate, and only when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.block_taboola_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintLayoutBinding bind(View rootView) {
        // No child views are looked up, so binding cannot fail on a missing ID; the cast needs
        // rootView to be a ConstraintLayout.
        return new ConstraintLayoutBinding((ConstraintLayout) rootView);
    }
}
