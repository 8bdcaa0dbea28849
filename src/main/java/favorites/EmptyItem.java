/*
 * Placeholder row, published in place of the list when favorites fail to load; its stableId is the
 * class name.
 */
package favorites;

public final class EmptyItem extends ListItem {
    public static final EmptyItem INSTANCE = new EmptyItem();

    public EmptyItem() {
        super(EmptyItem.class.getName());
    }
}
