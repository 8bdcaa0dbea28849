/*
 * View binding for the account signup screen. bind looks up fourteen child views by id under the
 * root scroll view and fails on the first one missing, and the private constructor casts them into
 * the typed fields. Both depend on one order: index 0 is the root, and each id's position in the
 * array plus one is its view's index.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarilor.android.R;
import com.quarilor.android.presentation.common.custom.CustomFormField;
import com.quarilor.android.presentation.common.custom.LoadingButton;

/**
 * Binding of fragment_account_connection_signup.
 */
public final class FragmentAccountConnectionSignupBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final LoadingButton button;
    public final AppCompatTextView connect;
    public final ConstraintLayout constraintRoot;
    public final CustomFormField emailField;
    public final LinearLayout gdpr;
    public final AppCompatTextView gdprText;
    public final AppCompatImageView illustration;
    public final LinearLayout passwordCheck;
    public final AppCompatTextView passwordCheckCount;
    public final AppCompatTextView passwordCheckLetter;
    public final AppCompatTextView passwordCheckNumber;
    public final AppCompatTextView passwordCheckTitle;
    public final CustomFormField passwordField;
    public final AppCompatTextView title;

    /**
     * Each cast relies on the order bind builds; reordering the ids without the casts would throw
     * ClassCastException or bind the wrong view.
     */
    private FragmentAccountConnectionSignupBinding(View[] views) {
        this.rootView = (NestedScrollView) views[0];
        this.button = (LoadingButton) views[1];
        this.connect = (AppCompatTextView) views[2];
        this.constraintRoot = (ConstraintLayout) views[3];
        this.emailField = (CustomFormField) views[4];
        this.gdpr = (LinearLayout) views[5];
        this.gdprText = (AppCompatTextView) views[6];
        this.illustration = (AppCompatImageView) views[7];
        this.passwordCheck = (LinearLayout) views[8];
        this.passwordCheckCount = (AppCompatTextView) views[9];
        this.passwordCheckLetter = (AppCompatTextView) views[10];
        this.passwordCheckNumber = (AppCompatTextView) views[11];
        this.passwordCheckTitle = (AppCompatTextView) views[12];
        this.passwordField = (CustomFormField) views[13];
        this.title = (AppCompatTextView) views[14];
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * A missing view fails with its resource name.
     */
    public static FragmentAccountConnectionSignupBinding bind(View rootView) {
        // This list must line up with views[1] to views[14] in the constructor; for example,
        // R.id.email_field is ids[3] and becomes views[4], emailField.
        int[] ids = {R.id.button, R.id.connect, R.id.constraint_root, R.id.email_field, R.id.gdpr, R.id.gdpr_text,
                R.id.illustration, R.id.password_check, R.id.password_check_count, R.id.password_check_letter,
                R.id.password_check_number, R.id.password_check_title, R.id.password_field, R.id.title};
        // One slot more than the ids, for the root at index 0.
        View[] views = new View[ids.length + 1];
        views[0] = rootView;
        for (int i = 0; i < ids.length; i++) {
            // The lookup searches under the root; for example, i = 0 stores the button into
            // views[1].
            views[i + 1] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i + 1] == null) {
                // getResourceName turns the id into its resource name, so the message names the
                // missing view.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentAccountConnectionSignupBinding(views);
    }
}
