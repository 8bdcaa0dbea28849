/*
 * Holds direct references to the views of the account menu title layout, so callers can reach them
 * without repeated lookups. inflate builds the layout and adds it to the parent only if asked. It
 * then looks up the extra space, the separator and the title in that order. The first view not
 * found stops the search, and a NullPointerException names its resource. The separator is checked
 * through SeparatorBinding, but only the space and the title are stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarilor.android.R;

public final class AccountMenuTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Space extraSpace;

  @NonNull
  public final AppCompatTextView title;

  public AccountMenuTitleBinding(@NonNull LinearLayout rootView, @NonNull Space extraSpace,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.extraSpace = extraSpace;
    this.title = title;
  }

  @NonNull
  public static AccountMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards keeps root as the inflated
    // layout itself rather than the parent, which the LinearLayout cast below relies on. parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_account_menu_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id always holds the id being searched, so after a break it names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.extra_space;
      Space extraSpace = ViewBindings.findChildViewById(root, id);
      if (extraSpace == null) {
        break missingId;
      }

      id = com.quarilor.android.R.id.separator;
      View separator = ViewBindings.findChildViewById(root, id);
      if (separator == null) {
        break missingId;
      }
      // Validates the separator's own children; the binding itself is not kept.
      SeparatorBinding.bind(separator);

      id = com.quarilor.android.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      return new AccountMenuTitleBinding((LinearLayout) root, extraSpace, title);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }
}
