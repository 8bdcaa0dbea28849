/*
 * Account event asking for the paywall with a placement id. Two events are equal when their ids
 * are equal.
 */
package app.account;

import app.dispatch.TextBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class NavigateToPaywall extends AccountEvent {
    public final String placementId;

    public NavigateToPaywall(String placementId) {
        this.placementId = placementId;
    }

    public final boolean equals(Object obj) {
        // Identity short-circuits to true. Otherwise the event is equal only to another
        // NavigateToPaywall with an equal id, nulls included.
        if (this != obj) {
            return (obj instanceof NavigateToPaywall) && Intrinsics.areEqual(this.placementId, ((NavigateToPaywall) obj).placementId);
        }
        return true;
    }

    public final int hashCode() {
        // Dereferences placementId directly, so it throws NullPointerException when the id is
        // null.
        return this.placementId.hashCode();
    }

    public final String toString() {
        return TextBuilder.appendAndBuild(new StringBuilder("NavigateToPaywall(placementId="), this.placementId, ")");
    }
}
