/*
 * Binds the block_article_horodate_header layout, whose one required child is the date text view.
 * The one-argument inflate passes a null parent and false. The three-argument inflate builds the
 * tree detached and then optionally adds the root. Both give the tree to bind, which returns the
 * binding or throws, naming the absent id.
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
 * Binding for block_article_horodate_header.xml.
 */
public final class ArticleHorodateHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView date;

  public ArticleHorodateHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView date) {
    this.rootView = rootView;
    this.date = date;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleHorodateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleHorodateHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_article_horodate_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleHorodateHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs the lookup. Breaking out skips the return and falls through to
    // building the error message from id.
    missingId: {
      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view passed to bind is a
      // ConstraintLayout.
      return new ArticleHorodateHeaderBinding((ConstraintLayout) rootView, date);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
