/*
 * Binds block_article_xs: rubric tag and title text views plus separator and tag sub-blocks under
 * a ConstraintLayout root. bind visits rubric_tag, separator, special_tags and title in that
 * order. It wraps the two sub-block views with SeparatorBinding.bind and LiveTagBinding.bind, and
 * builds the binding only when all four are found. The inflate overloads inflate and then defer to
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;

/**
 * Binding for block_article_xs.xml.
 */
public final class ArticleXsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView rubricTag;

  @NonNull
  public final SeparatorBinding separatorBinding;

  /**
   * Named tags but found under R.id.special_tags, the same id the horodate and S bindings use for
   * their tag sub-block.
   */
  @NonNull
  public final LiveTagBinding tags;

  @NonNull
  public final AppCompatTextView title;

  public ArticleXsBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView rubricTag, @NonNull SeparatorBinding separatorBinding, @NonNull LiveTagBinding tags, @NonNull AppCompatTextView title) {
    this.root = root;
    this.rubricTag = rubricTag;
    this.separatorBinding = separatorBinding;
    this.tags = tags;
    this.title = title;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ArticleXsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so a parent only contributes layout params. The root is added afterwards
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ArticleXsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_article_xs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleXsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rubric_tag;
      AppCompatTextView rubricTag = ViewBindings.findChildViewById(rootView, id);
      if (rubricTag == null) {
        break missingId;
      }

      // The separator view becomes a SeparatorBinding right after it is found, before special_tags
      // is searched. If special_tags is then missing, that binding is discarded along with the
      // thrown exception.
      id = R.id.separator;
      View separatorBindingView = ViewBindings.findChildViewById(rootView, id);
      if (separatorBindingView == null) {
        break missingId;
      }
      SeparatorBinding separatorBinding = SeparatorBinding.bind(separatorBindingView);

      id = R.id.special_tags;
      View tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }
      LiveTagBinding tags = LiveTagBinding.bind(tagsView);

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ArticleXsBinding((ConstraintLayout) rootView, rubricTag, separatorBinding, tags, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
