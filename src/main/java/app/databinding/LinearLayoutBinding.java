/*
 * Wraps a layout whose root is a LinearLayout with no child references; inflate creates the view,
 * attaches it to the parent only when asked, and bind casts it.
 */
package app.databinding;

import com.quarilor.android.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {
    public final LinearLayout root;

    public LinearLayoutBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public final LinearLayout getRoot() {
        return root;
    }

    /** Inflates {@code block_taboola_title}. */
    public static LinearLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.block_taboola_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinearLayoutBinding bind(View rootView) {
        // No lookups happen here, so the only requirement is that rootView is a LinearLayout.
        return new LinearLayoutBinding((LinearLayout) rootView);
    }
}
