/*
 * Loading placeholder row, identified by an index.
 */
package favorites;

public final class LoadingItem extends ListItem {
    public final int index;

    public LoadingItem(int index) {
        // The id joins the class name and the index, e.g. index 2 gives "favorites.LoadingItem;2",
        // so loading rows with different indexes are distinct items.
        super(LoadingItem.class.getName() + ";" + index);
        this.index = index;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof LoadingItem)) {
            return false;
        } else {
            LoadingItem other = (LoadingItem)object;
            if (this.index != other.index) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Equality and hash use only the index, which matches how stableId is built.
        return this.index;
    }

    @Override
    public String toString() {
        return "Loading(index=" + this.index + ")";
    }
}
