/*
 * Binds block_article_speaking: author, sub tag and title text views and two image views under a
 * ConstraintLayout root. bind finds them in the order author, image, imageQuotes, sub_tag, title.
 * All are plain views with no nested bindings, and the binding is constructed only once every
 * lookup succeeds. The first failure becomes an exception naming that id. Both inflate overloads
 * feed their newly inflated tree to bind.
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
 * Binding for block_article_speaking.xml.
 */
public final class ArticleSpeakingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView author;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Looked up under R.id.imageQuotes, spelled the same way as the field.
   */
  @NonNull
  public final AppCompatImageView imageQuotes;

  @NonNull
  public final AppCompatTextView subTag;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Performs no checks. bind is what ensures every argument was actually found.
   */
  public ArticleSpeakingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView author, @NonNull AppCompatImageView image, @NonNull AppCompatImageView imageQuotes, @NonNull AppCompatTextView subTag, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.author = author;
    this.image = image;
    this.imageQuotes = imageQuotes;
    this.subTag = subTag;
    this.title = title;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleSpeakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached. With attachToParent true, the root is then added through
   * parent.addView, so parent must be non-null.
   */
  @NonNull
  public static ArticleSpeakingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_article_speaking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleSpeakingBinding bind(@NonNull View rootView) {
    int id;
    // For example, a layout lacking sub_tag passes the first three lookups and breaks with id set
    // to R.id.sub_tag. It skips title and throws a message ending in id/sub_tag.
    missingId: {
      id = R.id.author;
      AppCompatTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageQuotes;
      AppCompatImageView imageQuotes = ViewBindings.findChildViewById(rootView, id);
      if (imageQuotes == null) {
        break missingId;
      }

      id = R.id.sub_tag;
      AppCompatTextView subTag = ViewBindings.findChildViewById(rootView, id);
      if (subTag == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ArticleSpeakingBinding((ConstraintLayout) rootView, author, image, imageQuotes, subTag, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
