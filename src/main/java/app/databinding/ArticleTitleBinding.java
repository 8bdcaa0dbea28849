/*
 * Binds block_article_title: a link icon image and a title text under a ConstraintLayout root,
 * kept in a field named root. bind looks up link_icon and then title. The inflate overloads
 * inflate the layout and return the result of bind, so any inflate call fails at once if either id
 * is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;

/**
 * Binding for block_article_title.xml.
 */
public final class ArticleTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Comes from R.id.link_icon. Nothing in this class changes its visibility.
   */
  @NonNull
  public final AppCompatImageView linkIcon;

  @NonNull
  public final AppCompatTextView title;

  public ArticleTitleBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView linkIcon, @NonNull AppCompatTextView title) {
    this.root = root;
    this.linkIcon = linkIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ArticleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached. With attachToParent true, the root is added afterwards
   * through parent.addView, which requires parent to be non-null.
   */
  @NonNull
  public static ArticleTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_article_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleTitleBinding bind(@NonNull View rootView) {
    int id;
    // If link_icon is absent, the break comes first, so the message ends in id/link_icon even when
    // title is also missing.
    missingId: {
      id = R.id.link_icon;
      AppCompatImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ArticleTitleBinding((ConstraintLayout) rootView, linkIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
