/*
 * Immutable adapter payload that tells ArticleImagesAdapter to move a caption to a new bottom
 * inset, with or without animation. Two instances are equal when both fields match.
 */
package app.article.pager;

public final class BottomInsetChange extends ViewChangePayload {

    public final int bottomInset;
    public final boolean animate;

    public BottomInsetChange(int bottomInset, boolean animate) {
        super();
        this.bottomInset = bottomInset;
        this.animate = animate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BottomInsetChange)) {
            return false;
        }
        final BottomInsetChange other = (BottomInsetChange) obj;
        if (this.bottomInset != other.bottomInset) {
            return false;
        }
        if (this.animate != other.animate) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: bottomInset 10 with animate true gives 10*31 + 1 = 311.
        return (bottomInset * 31) + (animate ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "BottomInsetChange(bottomInset=" + bottomInset + ", animate=" + animate + ")";
    }

}
