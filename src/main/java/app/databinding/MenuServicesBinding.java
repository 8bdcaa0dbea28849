/*
 * Inflates the menu services block and keeps its ConstraintLayout root, its RecyclerView and a
 * SeparatorBinding for the separator child. inflate builds the layout detached and attaches it
 * only on request. It then finds the recycler view and the separator, and binds the separator's
 * own child through SeparatorBinding.bind. A missing recycler view or separator ends in a
 * NullPointerException naming that id.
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

public final class MenuServicesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SeparatorBinding separator;

  public MenuServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SeparatorBinding separator) {
    this.rootView = rootView;
    this.recyclerview = recyclerView;
    this.separator = separator;
  }

  @NonNull
  public static MenuServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then adding manually, keeps root as the block's own
    // view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.block_menu_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast runs before any lookup, so a wrong root type fails with ClassCastException before
    // any missing id is checked.
    ConstraintLayout layout = (ConstraintLayout) root;
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(root, id);
      if (separator == null) {
        break missingId;
      }
      // This call throws its own NullPointerException if the separator lacks its inner
      // separatorView.
      SeparatorBinding binding_separator = SeparatorBinding.bind(separator);

      return new MenuServicesBinding(layout, recyclerView, binding_separator);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
