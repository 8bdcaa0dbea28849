/*
 * Immutable adapter payload that ArticleImagesAdapter sends to every item when system-bar
 * visibility flips, so each caption fades its alpha. Two instances are equal when their flags
 * match.
 */
package app.article.pager;

public final class SystemBarsVisibilityChange extends ViewChangePayload {

    public final boolean areVisible;

    public SystemBarsVisibilityChange(boolean areVisible) {
        super();
        this.areVisible = areVisible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemBarsVisibilityChange)) {
            return false;
        }
        final SystemBarsVisibilityChange other = (SystemBarsVisibilityChange) obj;
        if (this.areVisible != other.areVisible) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 1 when visible, 0 otherwise.
        return (areVisible ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "SystemBarsVisibilityChange(areVisible=" + areVisible + ")";
    }

}
