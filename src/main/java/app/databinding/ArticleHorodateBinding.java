/*
 * Gives typed access to the views of the block_article_horodate layout. inflate builds the view
 * tree, bind finds the date text, the nested tag block and the title beneath the root, and the
 * constructor stores them in final fields. Both inflate overloads end in bind, so a layout that
 * lacks any of the three ids fails right after inflation.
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
 * Binding for block_article_horodate.xml.
 */
public final class ArticleHorodateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView date;

  /**
   * Wraps the child found under R.id.special_tags, not an id named tags, by passing that view to
   * LiveTagBinding.bind.
   */
  @NonNull
  public final LiveTagBinding tags;

  @NonNull
  public final AppCompatTextView title;

  public ArticleHorodateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView date, @NonNull LiveTagBinding tags, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.date = date;
    this.tags = tags;
    this.title = title;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleHorodateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so a parent can still supply layout params. It then adds the root
   * itself only when attachToParent is true, and in that case parent must be non-null.
   */
  @NonNull
  public static ArticleHorodateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_article_horodate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleHorodateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing child.
    // For example, if date is present but special_tags is absent, the message ends in
    // id/special_tags.
    missingId: {
      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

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

      return new ArticleHorodateBinding((ConstraintLayout) rootView, date, tags, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
