/*
 * Value holder for a rubric fetch request, covering hierarchy path, layout type, refresh flag and
 * article id, with equality, hash and text over all four.
 */
package app.spotlight;

import data.parcel.LoadAction;
import kotlin.jvm.internal.Intrinsics;
import app.dispatch.TextBuilder;

public final class FetchRubricBundle {
    public final int articleId;
    public final String hierarchyPath;
    public final LoadAction layoutType;
    public final boolean refresh;

    public FetchRubricBundle(String hierarchyPath, LoadAction layoutType, boolean refresh, int articleId) {
        this.hierarchyPath = hierarchyPath;
        this.layoutType = layoutType;
        this.refresh = refresh;
        this.articleId = articleId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FetchRubricBundle)) {
            return false;
        }
        FetchRubricBundle other = (FetchRubricBundle) obj;
        // Compares the path with a null-tolerant equals, the layout type by reference, then
        // refresh, then id, and returns false at the first mismatch.
        return !Intrinsics.areEqual(this.hierarchyPath, other.hierarchyPath) ? false : this.layoutType == other.layoutType ? this.refresh == other.refresh ? this.articleId == other.articleId : false : false;
    }

    public final int hashCode() {
        // Chains the four fields with multiplier 31 in field order, and throws on a null path or
        // layout type. Example: path hash h, layout hash l, refresh true and id 5 give
        // ((h*31+l)*31+1)*31+5.
        return (((((this.hierarchyPath.hashCode() * 31) + this.layoutType.hashCode()) * 31) + ((this.refresh ? 1 : 0))) * 31) + this.articleId;
    }

    public final String toString() {
        return TextBuilder.finish(new StringBuilder("FetchRubricBundle(hierarchyPath=").append(this.hierarchyPath).append(", layoutType=")
                .append(this.layoutType).append(", refresh=").append(this.refresh).append(", articleId="), this.articleId, ")");
    }
}
