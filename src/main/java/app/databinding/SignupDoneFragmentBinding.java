/*
 * Holds the views of a NestedScrollView-rooted screen in nine final fields, some of which stay
 * null depending on how the instance is made. The public constructor forwards to the private one
 * with the last two fields null. inflate resolves six children from an id array, checks each one,
 * and passes them by index into the private constructor. Unlike the other bindings here, the
 * fields carry no nullability annotations and there is no bind method, so wrapping an existing
 * view means passing its children to the public constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarilor.android.R;
import com.quarilor.android.presentation.common.custom.LoadingButton;

/**
 * Binding of the two "done" screens of the connection flow: fragment_account_connection_forgot_done
 * (the constructor; description and homeButton stay null) and fragment_account_connection_signup_done
 * (inflate; emailDescription and sendEmail stay null).
 */
public final class SignupDoneFragmentBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final LoadingButton button;
    public final ConstraintLayout constraintRoot;
    public final AppCompatTextView emailDescription;
    public final AppCompatImageView illustration;
    public final AppCompatTextView sendEmail;
    public final AppCompatTextView title;
    public final AppCompatTextView description;
    public final AppCompatTextView homeButton;

    /**
     * No lookup or null check happens here; callers must supply all seven views themselves.
     */
    public SignupDoneFragmentBinding(NestedScrollView rootView, LoadingButton button, ConstraintLayout constraintRoot,
            AppCompatTextView emailDescription, AppCompatImageView illustration, AppCompatTextView sendEmail,
            AppCompatTextView title) {
        this(rootView, button, constraintRoot, emailDescription, illustration, sendEmail, title, null, null);
    }

    /**
     * Private, so only inflate can fill description and homeButton. Its parameter order differs
     * from the id array in inflate, so the index mapping below must stay in step with both.
     */
    private SignupDoneFragmentBinding(NestedScrollView rootView, LoadingButton button, ConstraintLayout constraintRoot,
            AppCompatTextView emailDescription, AppCompatImageView illustration, AppCompatTextView sendEmail,
            AppCompatTextView title, AppCompatTextView description, AppCompatTextView homeButton) {
        this.rootView = rootView;
        this.button = button;
        this.constraintRoot = constraintRoot;
        this.emailDescription = emailDescription;
        this.illustration = illustration;
        this.sendEmail = sendEmail;
        this.title = title;
        this.description = description;
        this.homeButton = homeButton;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_account_connection_signup_done. A missing view fails with its resource name.
     */
    public static SignupDoneFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root must be a NestedScrollView. The cast at the end throws ClassCastException
        // otherwise, and only after all six children were found.
        View view = inflater.inflate(R.layout.fragment_account_connection_signup_done, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The array order fixes both the lookup order and the indexes used below: 0 button, 1
        // constraint_root, 2 description, 3 home_button, 4 illustration, 5 title.
        int[] ids = {R.id.button, R.id.constraint_root, R.id.description, R.id.home_button, R.id.illustration, R.id.title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Every id is checked before the constructor runs, so a partly filled binding is never
            // returned. The loop throws on the first null: a missing description, for example,
            // stops at i = 2 after button and constraint_root were found.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // emailDescription and sendEmail get null because the id array holds neither. views[2] and
        // views[3] go to the trailing description and homeButton parameters.
        return new SignupDoneFragmentBinding((NestedScrollView) view, (LoadingButton) views[0], (ConstraintLayout) views[1],
                null, (AppCompatImageView) views[4], null, (AppCompatTextView) views[5],
                (AppCompatTextView) views[2], (AppCompatTextView) views[3]);
    }
}
