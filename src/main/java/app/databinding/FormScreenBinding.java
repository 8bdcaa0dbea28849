/*
 * One binding class covers two layouts: variant 0, rooted at a ConstraintLayout with a nested
 * SeparatorBinding, and variant 1, rooted at a NestedScrollView. Each constructor fixes variant
 * and fills the shared fields with that layout's widgets, so field types differ between variants.
 * inflate only produces variant 1: it inflates the login layout, looks up seven required children
 * by ID and passes them positionally to the variant 1 constructor. getRoot uses variant to pick
 * which field is the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarilor.android.R;

import com.quarilor.android.presentation.common.custom.CustomFormField;
import com.quarilor.android.presentation.common.custom.CustomToolbar;
import com.quarilor.android.presentation.common.custom.LoadingButton;

public final class FormScreenBinding implements ViewBinding {
    // Identifies which layout this shared binding class was created for
    public final int variant;
    public final ConstraintLayout root;
    public final AppCompatImageView image;
    public final AppCompatTextView title;
    /**
     * Object because variant 0 stores a SeparatorBinding here and variant 1 the NestedScrollView
     * root.
     */
    public final Object scrollContent;
    public final ViewGroup submitButton;
    public final ViewGroup nameField;
    public final View emailField;
    public final AppCompatTextView message;

    public FormScreenBinding(ConstraintLayout root, AppCompatImageView image, AppCompatTextView title,
            SeparatorBinding scrollContent, LinearLayout submitButton, CustomToolbar nameField,
            View emailField, AppCompatTextView message) {
        this.variant = 0;
        this.root = root;
        this.image = image;
        this.title = title;
        this.scrollContent = scrollContent;
        this.submitButton = submitButton;
        this.nameField = nameField;
        this.emailField = emailField;
        this.message = message;
    }

    @Override
    public final View getRoot() {
        // Any variant other than 0 casts scrollContent; only the variant 1 constructor stores a
        // NestedScrollView there.
        return variant != 0 ? (NestedScrollView) scrollContent : root;
    }

    public FormScreenBinding(NestedScrollView scrollContent, LoadingButton submitButton, ConstraintLayout root,
            CustomFormField nameField, AppCompatTextView title, AppCompatImageView image,
            CustomFormField emailField, AppCompatTextView message) {
        this.variant = 1;
        this.scrollContent = scrollContent;
        this.submitButton = submitButton;
        this.root = root;
        this.nameField = nameField;
        this.title = title;
        this.image = image;
        this.emailField = emailField;
        this.message = message;
    }

    /**
     * Inflates fragment_account_connection_login (variant 1). A missing view fails with its
     * resource name.
     */
    public static FormScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_account_connection_login, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Order matters: views[i] feeds a fixed constructor slot. For example, views[2],
        // email_field, becomes nameField; views[3], forgot_password_button, becomes title; and
        // views[6], title, becomes message.
        int[] ids = {R.id.button, R.id.constraint_root, R.id.email_field, R.id.forgot_password_button,
                R.id.illustration, R.id.password_field, R.id.title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // The loop stops at the first missing child, so only that ID is reported even when
            // later ones are also absent.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // The inflated view itself becomes scrollContent and must be a NestedScrollView.
        return new FormScreenBinding((NestedScrollView) view, (LoadingButton) views[0], (ConstraintLayout) views[1],
                (CustomFormField) views[2], (AppCompatTextView) views[3], (AppCompatImageView) views[4],
                (CustomFormField) views[5], (AppCompatTextView) views[6]);
    }
}
