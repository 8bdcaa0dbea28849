/*
 * Navigation directions that pass a title and a URL to the destination
 * R.id.action_to_webViewFragment. The constructor stores the action id in a field instead of
 * returning a constant. Only title and url take part in equals and hashCode.
 */
package app.dialog;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.dispatch.TextBuilder;
import com.quarilor.android.R;
import common.ObjectUtils;

public final class WebViewAction implements NavDirections {
  public final int actionId;

  public final String title;

  public final String url;

  public WebViewAction(String title, String url) {
    this.title = title;
    this.url = url;
    this.actionId = R.id.action_to_webViewFragment;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof WebViewAction))
      return false;
    if (!ObjectUtils.areEqual(this.title, ((WebViewAction)other).title))
      return false;
    return ObjectUtils.areEqual(this.url, ((WebViewAction)other).url);
  }

  @Override
  public final int getActionId() {
    return this.actionId;
  }

  @Override
  public final Bundle getArguments() {
    Bundle bundle = new Bundle();
    bundle.putString("title", this.title);
    bundle.putString("url", this.url);
    return bundle;
  }

  @Override
  public final int hashCode() {
    // Both strings are dereferenced here, so hashing needs a non-null title and url. Example:
    // title "a" (hash 97) and url "b" (hash 98) give 97 * 31 + 98 = 3105.
    return this.title.hashCode() * 31 + this.url.hashCode();
  }

  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ActionToWebViewFragment(title=");
    stringBuilder.append(this.title);
    stringBuilder.append(", url=");
    return TextBuilder.appendEnd(stringBuilder, this.url, ")");
  }
}
