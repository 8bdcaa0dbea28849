/*
 * Immutable pair of a favorites list and a hasNextPage flag, compared and hashed on both fields.
 */
package app.data.sync;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SearchHierarchyResult {

    public final boolean hasNextPage;

    public final List favorites;

    public SearchHierarchyResult(List favorites, boolean hasNextPage) {
        // Null favorites are rejected here, so hashCode can call favorites.hashCode() without
        // checking for null.
        Intrinsics.checkNotNullParameter(favorites, "favorites");
        this.hasNextPage = hasNextPage;
        this.favorites = favorites;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchHierarchyResult)) {
            return false;
        }
        SearchHierarchyResult searchHierarchyResult = (SearchHierarchyResult) obj;
        if (this.hasNextPage != searchHierarchyResult.hasNextPage) {
            return false;
        }
        // Intrinsics.areEqual falls back to List.equals, so two results match when their lists
        // hold equal elements in the same order.
        return Intrinsics.areEqual(this.favorites, searchHierarchyResult.favorites);
    }

    @Override
    public final int hashCode() {
        // Having a next page adds 31. For an empty list, whose hash is 1, the result is 32 with a
        // next page and 1 without.
        return this.favorites.hashCode() + ((this.hasNextPage ? 1 : 0) * 31);
    }

    @Override
    public final String toString() {
        return "SearchHierarchyResult(hasNextPage=" + this.hasNextPage + ", favorites=" + this.favorites + ")";
    }
}
