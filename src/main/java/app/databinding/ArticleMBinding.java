/*
 * Binds the block_article_m layout, which holds two header sub-blocks and two separator sub-blocks
 * under a ConstraintLayout root. bind finds each child view by id in the order first_header,
 * second_header, separator, vertical_separator. It wraps the headers with
 * ArticleHeaderBinding.bind and the separators with SeparatorBinding.bind, then passes all four to
 * the constructor. The root is kept in a field named root rather than rootView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;

/**
 * Binding for block_article_m.xml.
 */
public final class ArticleMBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ArticleHeaderBinding firstHeader;

  @NonNull
  public final ArticleHeaderBinding secondHeader;

  /**
   * Wraps the view found under R.id.separator. verticalSeparatorBinding wraps
   * R.id.vertical_separator, and both use the same SeparatorBinding type.
   */
  @NonNull
  public final SeparatorBinding separatorBinding;

  @NonNull
  public final SeparatorBinding verticalSeparatorBinding;

  public ArticleMBinding(@NonNull ConstraintLayout root, @NonNull ArticleHeaderBinding firstHeader, @NonNull ArticleHeaderBinding secondHeader, @NonNull SeparatorBinding separatorBinding, @NonNull SeparatorBinding verticalSeparatorBinding) {
    this.root = root;
    this.firstHeader = firstHeader;
    this.secondHeader = secondHeader;
    this.separatorBinding = separatorBinding;
    this.verticalSeparatorBinding = verticalSeparatorBinding;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ArticleMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only shapes layout params during inflation. The root is added to it
   * afterwards, and only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ArticleMBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_article_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleMBinding bind(@NonNull View rootView) {
    int id;
    // Each nested binding is built as soon as its view is found. If a later id is missing, the
    // bindings already built are dropped when the exception is thrown.
    missingId: {
      id = R.id.first_header;
      View firstHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (firstHeaderView == null) {
        break missingId;
      }
      ArticleHeaderBinding firstHeader = ArticleHeaderBinding.bind(firstHeaderView);

      id = R.id.second_header;
      View secondHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (secondHeaderView == null) {
        break missingId;
      }
      ArticleHeaderBinding secondHeader = ArticleHeaderBinding.bind(secondHeaderView);

      // If second_header is found but separator is not, id holds R.id.separator at the break and
      // the message ends in id/separator.
      id = R.id.separator;
      View separatorBindingView = ViewBindings.findChildViewById(rootView, id);
      if (separatorBindingView == null) {
        break missingId;
      }
      SeparatorBinding separatorBinding = SeparatorBinding.bind(separatorBindingView);

      id = R.id.vertical_separator;
      View verticalSeparatorBindingView = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparatorBindingView == null) {
        break missingId;
      }
      SeparatorBinding verticalSeparatorBinding = SeparatorBinding.bind(verticalSeparatorBindingView);

      return new ArticleMBinding((ConstraintLayout) rootView, firstHeader, secondHeader, separatorBinding, verticalSeparatorBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
