/*
 * Binds the article detail footer: a list and a nested separator binding. bind finds the list,
 * then finds the separator view and wraps it with SeparatorBinding.bind. It throws an exception
 * naming the first id that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;

/**
 * Binding for block_article_detail_footer.xml.
 */
public final class ArticleDetailFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeparatorBinding separator;

  public ArticleDetailFooterBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SeparatorBinding separator) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with parent for layout params but not attached. The manual add below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.block_article_detail_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id is recyclerview; only the Java field uses the camel-case recyclerView.
      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      // The null check comes before SeparatorBinding.bind, so an absent separator is reported here
      // by its own id.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }
      SeparatorBinding separator = SeparatorBinding.bind(separatorView);

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ArticleDetailFooterBinding((ConstraintLayout) rootView, recyclerView, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
