/*
 * Binds the article body layout: an observable web view, its container, an overlay and a nested
 * paywall panel. bind resolves these four children by id in order. The panel is first found as a
 * plain view and then passed to ArticlePaywallBinding.bind, so callers reach its children through
 * the panel field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;
import com.quarilor.android.presentation.common.teads.baseView.ObservableWebView;

/**
 * Binding for block_article_detail_content.xml.
 */
public final class ArticleDetailContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ObservableWebView articleContentWebview;

  @NonNull
  public final View overlay;

  /**
   * A nested binding rather than a view; its root is the child with id panel.
   */
  @NonNull
  public final ArticlePaywallBinding panel;

  @NonNull
  public final FrameLayout webviewContainer;

  public ArticleDetailContentBinding(@NonNull ConstraintLayout rootView, @NonNull ObservableWebView articleContentWebview, @NonNull View overlay, @NonNull ArticlePaywallBinding panel, @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.articleContentWebview = articleContentWebview;
    this.overlay = overlay;
    this.panel = panel;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root takes its layout params from parent without being attached. attachToParent true
    // adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.block_article_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.article_content_webview;
      ObservableWebView articleContentWebview = ViewBindings.findChildViewById(rootView, id);
      if (articleContentWebview == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.panel;
      // Checked for null before the nested bind, so an absent panel gets this method's own error
      // naming panel.
      View panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates from this call rather than producing
      // the message below.
      ArticlePaywallBinding panel = ArticlePaywallBinding.bind(panelView);

      // Looked up after the panel, so a layout missing both the panel and the container reports
      // only the panel.
      id = R.id.webview_container;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      return new ArticleDetailContentBinding((ConstraintLayout) rootView, articleContentWebview, overlay, panel, webviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
