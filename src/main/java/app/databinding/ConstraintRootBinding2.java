/*
 * Holds a ConstraintLayout root that the constructor receives and getRoot returns; the binding
 * carries no child views.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding2 implements ViewBinding {
    public final ConstraintLayout root;

    public ConstraintRootBinding2(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return root;
    }
}
