/*
 * UI state that carries the url for the forgot-password step, compared by value.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;

import app.dispatch.TextBuilder;

public final class NavigateToForgotState extends ConnectionUiState {
    public final String url;

    /**
     * The url is stored without a null check.
     */
    public NavigateToForgotState(String url) {
        this.url = url;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NavigateToForgotState)) {
            return false;
        }
        NavigateToForgotState other = (NavigateToForgotState) o;
        // areEqual also accepts two null urls as equal.
        return Intrinsics.areEqual(url, other.url);
    }

    @Override
    public final int hashCode() {
        // Unlike equals, hashCode needs a non-null url; a null url throws NullPointerException.
        return url.hashCode();
    }

    @Override
    public final String toString() {
        return TextBuilder.appendAndBuild(new StringBuilder("NavigateToForgot(url="), url, ")");
    }
}
