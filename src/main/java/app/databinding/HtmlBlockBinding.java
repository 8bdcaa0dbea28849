/*
 * Binds a layout holding a WebView and an included separator that has its own binding class. bind
 * finds the separator's root view, wraps it with SeparatorBinding.bind, then finds the WebView,
 * and constructs this binding only when both exist. The inflate overloads inflate the layout and
 * delegate to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;

/**
 * Binding for block_html.xml.
 */
public final class HtmlBlockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the separator include, not the separator view itself.
   */
  @NonNull
  public final SeparatorBinding separator;

  @NonNull
  public final WebView webView;

  public HtmlBlockBinding(@NonNull ConstraintLayout rootView, @NonNull SeparatorBinding separator, @NonNull WebView webView) {
    this.rootView = rootView;
    this.separator = separator;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root to parent afterwards only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.block_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlBlockBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a missing web_view is reported even after the separator was
    // found and bound.
    missingId: {
      id = R.id.separator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }
      // Exceptions from the separator's own bind propagate from here directly.
      SeparatorBinding separator = SeparatorBinding.bind(separatorView);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new HtmlBlockBinding((ConstraintLayout) rootView, separator, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
