/*
 * Gives typed access to a large article block: an image, a profile icon and three text views, plus
 * two nested views exposed as their own bindings. bind resolves children in field-name order. For
 * each nested view it first finds that view by ID, then hands it to the nested binding's bind so
 * its children are typed too. inflate creates the block_article_xxl tree and returns bind's
 * result, so both entry points yield the same fully populated object.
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
 * Binding for block_article_xxl.xml.
 */
public final class ZoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Bound from the child whose ID is special_tags, not an ID matching the field name. Changing
   * that ID in the layout means changing the lookup in bind as well.
   */
  @NonNull
  public final LiveTagBinding liveTag;

  @NonNull
  public final AppCompatImageView profileIcon;

  @NonNull
  public final AppCompatTextView rubricTag;

  /**
   * Holds the binding built from the view found under the separator ID, not the View itself.
   */
  @NonNull
  public final SeparatorBinding separator;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  public ZoneBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image, @NonNull LiveTagBinding liveTag, @NonNull AppCompatImageView profileIcon, @NonNull AppCompatTextView rubricTag, @NonNull SeparatorBinding separator, @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.liveTag = liveTag;
    this.profileIcon = profileIcon;
    this.rubricTag = rubricTag;
    this.separator = separator;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_article_xxl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.special_tags;
      // The nested view is found like any other child, and LiveTagBinding.bind runs on it only
      // once it is non-null. Any exception from that call propagates straight out of this method
      // before profile_icon is looked up, bypassing the missing-ID message.
      View liveTagView = ViewBindings.findChildViewById(rootView, id);
      if (liveTagView == null) {
        break missingId;
      }
      LiveTagBinding liveTag = LiveTagBinding.bind(liveTagView);

      id = R.id.profile_icon;
      AppCompatImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.rubric_tag;
      AppCompatTextView rubricTag = ViewBindings.findChildViewById(rootView, id);
      if (rubricTag == null) {
        break missingId;
      }

      // Same two-step pattern as special_tags: a null check here, then the nested bind once the
      // view exists.
      id = R.id.separator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }
      SeparatorBinding separator = SeparatorBinding.bind(separatorView);

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed to bind is not a ConstraintLayout, after
      // every child lookup has already succeeded.
      return new ZoneBinding((ConstraintLayout) rootView, image, liveTag, profileIcon, rubricTag, separator, subtitle, title);
    }
    // Names only the first missing child. For example, if profile_icon is absent, the message
    // names it even though image and special_tags were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
