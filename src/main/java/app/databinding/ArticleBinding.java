/*
 * Binds the article detail header layout: title, rubric, date, detail and sub texts, two
 * separators, two lists, an overlay and an embedded web view. inflate builds the layout and passes
 * the root to bind. bind resolves all eleven children by id in a fixed order and stops at the
 * first one that is absent. Every field is final, so the references stay tied to the views found
 * at bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarilor.android.R;

/**
 * Binding for block_article_detail_header.xml.
 */
public final class ArticleBinding implements ViewBinding {
  /**
   * Named root here rather than rootView; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * List of authors. This binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView articleAuthorsRecyclerview;

  @NonNull
  public final AppCompatTextView articleDate;

  @NonNull
  public final AppCompatTextView articleDetail;

  @NonNull
  public final RecyclerView articleImagesRecyclerview;

  @NonNull
  public final AppCompatTextView articleMainRubric;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for the
   * title separator and the overlay.
   */
  @NonNull
  public final View articleSubSeparator;

  @NonNull
  public final AppCompatTextView articleSubTextview;

  @NonNull
  public final AppCompatTextView articleTitle;

  @NonNull
  public final View articleTitleSeparator;

  @NonNull
  public final View embeddedOverlay;

  @NonNull
  public final WebView embeddedWebView;

  public ArticleBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView articleAuthorsRecyclerview, @NonNull AppCompatTextView articleDate, @NonNull AppCompatTextView articleDetail, @NonNull RecyclerView articleImagesRecyclerview, @NonNull AppCompatTextView articleMainRubric, @NonNull View articleSubSeparator, @NonNull AppCompatTextView articleSubTextview, @NonNull AppCompatTextView articleTitle, @NonNull View articleTitleSeparator, @NonNull View embeddedOverlay, @NonNull WebView embeddedWebView) {
    this.root = root;
    this.articleAuthorsRecyclerview = articleAuthorsRecyclerview;
    this.articleDate = articleDate;
    this.articleDetail = articleDetail;
    this.articleImagesRecyclerview = articleImagesRecyclerview;
    this.articleMainRubric = articleMainRubric;
    this.articleSubSeparator = articleSubSeparator;
    this.articleSubTextview = articleSubTextview;
    this.articleTitle = articleTitle;
    this.articleTitleSeparator = articleTitleSeparator;
    this.embeddedOverlay = embeddedOverlay;
    this.embeddedWebView = embeddedWebView;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with parent for layout params but not attached. attachToParent true adds the root
    // by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.block_article_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleBinding bind(@NonNull View rootView) {
    // id ends up naming the view whose lookup failed. For example, if article_date is absent, the
    // authors list is found, id is set to article_date, the null check breaks out, and the message
    // names article_date.
    int id;
    missingId: {
      id = R.id.article_authors_recyclerview;
      RecyclerView articleAuthorsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (articleAuthorsRecyclerview == null) {
        break missingId;
      }

      id = R.id.article_date;
      AppCompatTextView articleDate = ViewBindings.findChildViewById(rootView, id);
      if (articleDate == null) {
        break missingId;
      }

      id = R.id.article_detail;
      AppCompatTextView articleDetail = ViewBindings.findChildViewById(rootView, id);
      if (articleDetail == null) {
        break missingId;
      }

      id = R.id.article_images_recyclerview;
      RecyclerView articleImagesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (articleImagesRecyclerview == null) {
        break missingId;
      }

      id = R.id.article_main_rubric;
      AppCompatTextView articleMainRubric = ViewBindings.findChildViewById(rootView, id);
      if (articleMainRubric == null) {
        break missingId;
      }

      id = R.id.article_sub_separator;
      View articleSubSeparator = ViewBindings.findChildViewById(rootView, id);
      if (articleSubSeparator == null) {
        break missingId;
      }

      id = R.id.article_sub_textview;
      AppCompatTextView articleSubTextview = ViewBindings.findChildViewById(rootView, id);
      if (articleSubTextview == null) {
        break missingId;
      }

      id = R.id.article_title;
      AppCompatTextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.article_title_separator;
      View articleTitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleSeparator == null) {
        break missingId;
      }

      id = R.id.embedded_overlay;
      View embeddedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (embeddedOverlay == null) {
        break missingId;
      }

      // Checked last, so a layout missing both the overlay and the web view reports only the
      // overlay.
      id = R.id.embedded_web_view;
      WebView embeddedWebView = ViewBindings.findChildViewById(rootView, id);
      if (embeddedWebView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException after all
      // eleven lookups have succeeded.
      return new ArticleBinding((ConstraintLayout) rootView, articleAuthorsRecyclerview, articleDate, articleDetail, articleImagesRecyclerview, articleMainRubric, articleSubSeparator, articleSubTextview, articleTitle, articleTitleSeparator, embeddedOverlay, embeddedWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
