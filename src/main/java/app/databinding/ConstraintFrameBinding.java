/*
 * Binds a layout whose ConstraintLayout root holds one required FrameLayout; inflate creates the
 * layout and hands it to bind, which looks up the frame and fails with its resource name when it
 * is absent.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintFrameBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout frame;

    public ConstraintFrameBinding(ConstraintLayout root, FrameLayout frame) {
        this.root = root;
        this.frame = frame;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates {@code block_taboola_ad_classic}. */
    public static ConstraintFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout parameters; the view is
        // attached below when requested, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.block_taboola_ad_classic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintFrameBinding bind(View rootView) {
        FrameLayout frame = ViewBindings.findChildViewById(rootView, R.id.frame);
        if (frame == null) {
            String missingId = rootView.getResources().getResourceName(R.id.frame);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // rootView must itself be a ConstraintLayout for this cast.
        return new ConstraintFrameBinding((ConstraintLayout) rootView, frame);
    }
}
