/*
 * Holds a ConstraintLayout root and one text view passed to the constructor; getRoot returns the
 * layout, and nothing here looks views up or checks them for null.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintLabelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView text;

    public ConstraintLabelBinding(ConstraintLayout root, AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return root;
    }
}
