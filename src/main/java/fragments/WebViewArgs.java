/*
 * Reads, compares and prints the two string arguments of the web view screen. fromBundle() accepts
 * a bundle only if it holds both "title" and "url" as non-null strings. Otherwise it throws
 * IllegalArgumentException, naming which argument failed and whether it was missing or null. Title
 * is checked before url, so a bundle lacking both reports title.
 */
package fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation arguments of the web view screen (see app.dialog.WebViewAction): the page title and
 * the URL to show. Both are required.
 */
public final class WebViewArgs implements NavArgs {
    public final String title;
    public final String url;

    public WebViewArgs(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public static final WebViewArgs fromBundle(Bundle bundle) {
        // A null bundle fails here with Kotlin's null-parameter exception before any key is read.
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Set first so that parcelled values in the bundle load with this app's class loader.
        bundle.setClassLoader(WebViewArgs.class.getClassLoader());
        // A key can be present with a null value, so presence and null are checked separately,
        // each with its own message.
        if (!bundle.containsKey("title")) {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        String title = bundle.getString("title");
        if (title == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        // Same two-step check for url, reached only after title has passed.
        if (!bundle.containsKey("url")) {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        String url = bundle.getString("url");
        if (url == null) {
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
        return new WebViewArgs(title, url);
    }

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WebViewArgs)) {
            return false;
        }
        WebViewArgs that = (WebViewArgs) other;
        // Null-tolerant comparison of both fields. Two args are equal only when title and url both
        // match.
        return Intrinsics.areEqual(title, that.title) && Intrinsics.areEqual(url, that.url);
    }

    @Override
    public int hashCode() {
        // Combines the field hashes as 31 times the title hash plus the url hash, so equal title
        // and url pairs give equal hashes, as equals requires.
        return title.hashCode() * 31 + url.hashCode();
    }

    @Override
    public String toString() {
        return "WebViewArgs(title=" + title + ", url=" + url + ")";
    }
}
