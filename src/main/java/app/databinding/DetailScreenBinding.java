/*
 * One binding class serves five layouts, each built by its own constructor, which records a
 * variant from 0 to 4 and stores that layout's views in shared View-typed fields. The same field
 * therefore holds different widget types from one variant to the next, so callers must know the
 * variant before casting a field. getRoot reads variant to decide whether the layout root sits in
 * scroll or in root, and casts it to the type that variant's constructor stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.quarilor.android.presentation.common.custom.CustomFormField;
import com.quarilor.android.presentation.common.custom.LoadingButton;
import com.quarilor.android.presentation.common.custom.RippleView;

public final class DetailScreenBinding implements ViewBinding {
    // Identifies which layout this shared binding class was created for
    public final int variant;
    /**
     * Holds a ConstraintLayout in variants 0, 1 and 4, an AppCompatTextView in variant 2 and an
     * AppCompatEditText in variant 3; it is the returned root only in variants 1 and 4.
     */
    public final View root;
    /**
     * The root for variants 0, 2 and 3 (NestedScrollView, ScrollView and MotionLayout); a
     * ConstraintLayout in variant 1 and a TextView in variant 4.
     */
    public final View scroll;
    public final View headline;
    public final View closeButton;
    public final View logo;
    public final TextView caption;
    public final View footer;

    /**
     * Variant 4 constructor; footer holds a Guideline here, not a widget.
     */
    public DetailScreenBinding(ConstraintLayout root, TextView scroll, ImageView logo, ImageView headline,
            TextView caption, Guideline footer, View closeButton) {
        this.variant = 4;
        this.root = root;
        this.scroll = scroll;
        this.logo = logo;
        this.headline = headline;
        this.caption = caption;
        this.footer = footer;
        this.closeButton = closeButton;
    }

    @Override
    public final View getRoot() {
        // Each cast matches what the constructor stored; for example, variant 3 put a MotionLayout
        // in scroll. Variant 4 reaches the default case and returns root.
        switch (variant) {
            case 0: return (NestedScrollView) scroll;
            case 1: return (ConstraintLayout) root;
            case 2: return (ScrollView) scroll;
            case 3: return (MotionLayout) scroll;
            default: return (ConstraintLayout) root;
        }
    }

    /**
     * Variant 2 constructor; fields receive arguments by name, so root here is just a text view.
     */
    public DetailScreenBinding(ScrollView scroll, AppCompatTextView headline, AppCompatImageView closeButton,
            RippleView logo, AppCompatTextView caption, AppCompatTextView root, AppCompatTextView footer) {
        this.variant = 2;
        this.scroll = scroll;
        this.headline = headline;
        this.closeButton = closeButton;
        this.logo = logo;
        this.caption = caption;
        this.root = root;
        this.footer = footer;
    }

    public DetailScreenBinding(MotionLayout scroll, View logo, AppCompatTextView headline, AppCompatEditText root,
            AppCompatTextView caption, AppCompatTextView footer, AppCompatImageButton closeButton) {
        this.variant = 3;
        this.scroll = scroll;
        this.logo = logo;
        this.headline = headline;
        this.root = root;
        this.caption = caption;
        this.footer = footer;
        this.closeButton = closeButton;
    }

    public DetailScreenBinding(ConstraintLayout root, AppCompatTextView headline, CustomFormField footer,
            ConstraintLayout scroll, LoadingButton logo, AppCompatTextView caption, AppCompatTextView closeButton) {
        this.variant = 1;
        this.root = root;
        this.headline = headline;
        this.footer = footer;
        this.scroll = scroll;
        this.logo = logo;
        this.caption = caption;
        this.closeButton = closeButton;
    }

    public DetailScreenBinding(NestedScrollView scroll, LoadingButton logo, ConstraintLayout root,
            AppCompatTextView headline, CustomFormField footer, AppCompatImageView closeButton,
            AppCompatTextView caption) {
        this.variant = 0;
        this.scroll = scroll;
        this.logo = logo;
        this.root = root;
        this.headline = headline;
        this.footer = footer;
        this.closeButton = closeButton;
        this.caption = caption;
    }
}
