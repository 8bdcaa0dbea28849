/*
 * Binds view_article_paywall: an image panel, two text views and a button under a ConstraintLayout
 * root. bind looks them up in the order panel, content, indicator, media, and constructs the
 * binding only once all four are found. Otherwise it throws, naming the first id that was absent.
 * The inflate overloads create the view tree and pass it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;

/**
 * Binding for view_article_paywall.xml.
 */
public final class ArticlePaywallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView panel;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView indicator;

  /**
   * The media child is an AppCompatButton. No click handler is attached in this class.
   */
  @NonNull
  public final AppCompatButton media;

  public ArticlePaywallBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView panel, @NonNull AppCompatTextView content, @NonNull AppCompatTextView indicator, @NonNull AppCompatButton media) {
    this.rootView = rootView;
    this.panel = panel;
    this.content = content;
    this.indicator = indicator;
    this.media = media;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticlePaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates using the parent only for layout params, then attaches the root by hand if asked.
   * With attachToParent true, parent must be non-null for the addView call.
   */
  @NonNull
  public static ArticlePaywallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_article_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticlePaywallBinding bind(@NonNull View rootView) {
    int id;
    // If panel and content exist but indicator does not, the break leaves id at R.id.indicator.
    // The media lookup never runs, and the message ends in id/indicator.
    missingId: {
      id = R.id.panel;
      AppCompatImageView panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.indicator;
      AppCompatTextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.media;
      AppCompatButton media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      return new ArticlePaywallBinding((ConstraintLayout) rootView, panel, content, indicator, media);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
