/*
 * Binds an article header layout: bind looks up the image, profile icon, rubric tag, special tags
 * and title under a ConstraintLayout root and keeps them in final fields for callers. The special
 * tags child is wrapped in its own LiveTagBinding, so the header exposes that nested binding
 * rather than a raw view. Lookups run in a fixed order, and the first missing child stops binding
 * with an exception.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarilor.android.R;

public final class ArticleHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView image;
    public final AppCompatImageView profileIcon;
    public final AppCompatTextView rubricTag;
    public final LiveTagBinding specialTags;
    public final AppCompatTextView title;

    public ArticleHeaderBinding(ConstraintLayout root, AppCompatImageView image, AppCompatImageView profileIcon,
            AppCompatTextView rubricTag, LiveTagBinding specialTags, AppCompatTextView title) {
        this.root = root;
        this.image = image;
        this.profileIcon = profileIcon;
        this.rubricTag = rubricTag;
        this.specialTags = specialTags;
        this.title = title;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return root;
    }

    public static ArticleHeaderBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup break out to one shared error path. Because id
        // always holds the last ID tried, the message names the child that was missing; for
        // example, a missing rubric tag reports rubric_tag's resource name.
        missingId: {
            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = com.quarilor.android.R.id.profile_icon;
            AppCompatImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
            if (profileIcon == null) {
                break missingId;
            }

            id = com.quarilor.android.R.id.rubric_tag;
            AppCompatTextView rubricTag = ViewBindings.findChildViewById(rootView, id);
            if (rubricTag == null) {
                break missingId;
            }

            id = com.quarilor.android.R.id.special_tags;
            View specialTags = ViewBindings.findChildViewById(rootView, id);
            if (specialTags == null) {
                break missingId;
            }
            // The found special tags view is bound as a LiveTagBinding before the title lookup, so
            // anything LiveTagBinding.bind throws surfaces ahead of a missing title.
            LiveTagBinding specialTags1 = LiveTagBinding.bind(specialTags);

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so rootView must be the layout's top-level
            // view, not one of its children.
            return new ArticleHeaderBinding((ConstraintLayout) rootView, image, profileIcon, rubricTag, specialTags1,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
