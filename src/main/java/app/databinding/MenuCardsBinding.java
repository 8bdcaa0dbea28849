/*
 * Binds a menu block made of three card sub-layouts and a separator under a ConstraintLayout root.
 * Each child is an included layout, so bind first finds the include's root by id and then hands it
 * to the nested binding's own bind, keeping the nested binding rather than the raw view. Lookups
 * run first card, second card, third card, then separator, and the first missing one aborts with
 * its resource name.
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
 * Binding for block_menu_cards.xml.
 */
public final class MenuCardsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardItemBinding firstCard;

  @NonNull
  public final CardItemBinding secondCard;

  @NonNull
  public final CardItemBinding thirdCard;

  @NonNull
  public final SeparatorBinding separator;

  public MenuCardsBinding(@NonNull ConstraintLayout rootView, @NonNull CardItemBinding firstCard, @NonNull CardItemBinding secondCard, @NonNull CardItemBinding thirdCard, @NonNull SeparatorBinding separator) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.separator = separator;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters at this point; the root is attached only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.block_menu_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the id of the lookup in progress, so the code after the labelled block
      // reports exactly the child that was absent.
      id = R.id.first_card;
      View firstCardView = ViewBindings.findChildViewById(rootView, id);
      if (firstCardView == null) {
        break missingId;
      }
      // The nested bind is called only after its include root is found. What it requires of the
      // card's own children is decided inside CardItemBinding.
      CardItemBinding firstCard = CardItemBinding.bind(firstCardView);

      id = R.id.second_card;
      View secondCardView = ViewBindings.findChildViewById(rootView, id);
      if (secondCardView == null) {
        break missingId;
      }
      CardItemBinding secondCard = CardItemBinding.bind(secondCardView);

      id = R.id.third_card;
      View thirdCardView = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardView == null) {
        break missingId;
      }
      CardItemBinding thirdCard = CardItemBinding.bind(thirdCardView);

      // The separator is looked up last, so a layout missing both a card and the separator reports
      // the card.
      id = R.id.separator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }
      SeparatorBinding separator = SeparatorBinding.bind(separatorView);

      return new MenuCardsBinding((ConstraintLayout) rootView, firstCard, secondCard, thirdCard, separator);
    }
    // getResourceName gives the package:type/name form of the id, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
