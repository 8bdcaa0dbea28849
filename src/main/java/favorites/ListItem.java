/*
 * Base row type; stableId is what ItemDiffCallback compares to match old and new rows.
 */
package favorites;

public abstract class ListItem {
    public final String stableId;

    public ListItem(String stableId) {
        this.stableId = stableId;
    }
}
