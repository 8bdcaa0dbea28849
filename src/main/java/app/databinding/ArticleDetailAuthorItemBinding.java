/*
 * Binds one author row of the article detail: an image, a name and a role inside a
 * ConstraintLayout. inflate creates the row, optionally adds it to a parent, and hands it to bind.
 * bind finds the three children by id in order and either returns a filled binding or throws an
 * exception naming the first id it cannot find.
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
 * Binding for block_article_detail_author_item.xml.
 */
public final class ArticleDetailAuthorItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView authorImage;

  @NonNull
  public final AppCompatTextView authorName;

  @NonNull
  public final AppCompatTextView authorRole;

  public ArticleDetailAuthorItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView authorImage, @NonNull AppCompatTextView authorName, @NonNull AppCompatTextView authorRole) {
    this.rootView = rootView;
    this.authorImage = authorImage;
    this.authorName = authorName;
    this.authorRole = authorRole;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailAuthorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailAuthorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root takes its layout params from parent but is added only through the branch below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.block_article_detail_author_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailAuthorItemBinding bind(@NonNull View rootView) {
    // On success the method returns from inside the labelled block, so the code after the block
    // runs only after a break.
    int id;
    missingId: {
      id = R.id.author_image;
      AppCompatImageView authorImage = ViewBindings.findChildViewById(rootView, id);
      if (authorImage == null) {
        break missingId;
      }

      id = R.id.author_name;
      AppCompatTextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      // Last lookup. With the image and name present but the role absent, id is author_role when
      // the break fires, and that name ends up in the message.
      id = R.id.author_role;
      AppCompatTextView authorRole = ViewBindings.findChildViewById(rootView, id);
      if (authorRole == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ArticleDetailAuthorItemBinding((ConstraintLayout) rootView, authorImage, authorName, authorRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
