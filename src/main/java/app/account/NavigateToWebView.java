/*
 * Account event that asks for a web view showing url under title. Both fields take part in
 * equality, hash and text form.
 */
package app.account;

import app.dispatch.TextBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class NavigateToWebView extends AccountEvent {
    public final String url;
    public final String title;

    public NavigateToWebView(String url, String title) {
        // Rejects a null title at construction. The url gets no such check.
        Intrinsics.checkNotNullParameter(title, "title");
        this.url = url;
        this.title = title;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToWebView)) {
            return false;
        }
        NavigateToWebView navigateToWebView = (NavigateToWebView) obj;
        return Intrinsics.areEqual(this.url, navigateToWebView.url) && Intrinsics.areEqual(this.title, navigateToWebView.title);
    }

    public final int hashCode() {
        // Example: a url hash of 10 and a title hash of 3 give 10 * 31 + 3 = 313. Both fields are
        // dereferenced, so a null url throws here.
        return this.title.hashCode() + (this.url.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("NavigateToWebView(url=");
        sb.append(this.url);
        sb.append(", title=");
        return TextBuilder.appendAndBuild(sb, this.title, ")");
    }
}
