/*
 * Immutable adapter payload that carries new left and right caption margins and whether to animate
 * them. Two instances are equal when all three fields match.
 */
package app.article.pager;

public final class HorizontalInsetChange extends ViewChangePayload {

    public final int leftInset;
    public final int rightInset;
    public final boolean animate;

    public HorizontalInsetChange(int leftInset, int rightInset, boolean animate) {
        super();
        this.leftInset = leftInset;
        this.rightInset = rightInset;
        this.animate = animate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalInsetChange)) {
            return false;
        }
        final HorizontalInsetChange other = (HorizontalInsetChange) obj;
        if (this.leftInset != other.leftInset) {
            return false;
        }
        if (this.rightInset != other.rightInset) {
            return false;
        }
        if (this.animate != other.animate) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: left 4, right 8, animate false gives (4*31 + 8)*31 = 4092.
        return ((leftInset * 31 + rightInset) * 31) + (animate ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "HorizontalInsetChange(leftInset=" + leftInset + ", rightInset=" + rightInset + ", animate=" + animate + ")";
    }

}
