/*
 * Wraps a card item view. bind casts the given root to CardView, finds the card image and then the
 * card title among its descendants, and throws a NullPointerException naming the first id not
 * found. getRoot returns the card itself.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarilor.android.R;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView blockMenuCardItem;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final AppCompatTextView cardTitle;

  public CardItemBinding(@NonNull CardView rootView, @NonNull CardView blockMenuCardItem,
      @NonNull AppCompatImageView cardImage, @NonNull AppCompatTextView cardTitle) {
    this.rootView = rootView;
    this.blockMenuCardItem = blockMenuCardItem;
    this.cardImage = cardImage;
    this.cardTitle = cardTitle;
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a CardView fails with
    // ClassCastException even if both children exist.
    CardView cardView = (CardView) rootView;
    int id;
    missingId: {
      id = R.id.card_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.card_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root card is passed twice, so rootView and blockMenuCardItem always refer to the same
      // view.
      return new CardItemBinding(cardView, cardView, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final CardView getRoot() {
    return rootView;
  }
}
