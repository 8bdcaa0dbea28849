/*
 * Immutable name/value pair shown by its name alone; a null number throws NullPointerException on
 * unboxing.
 */
package playercontrols;

public final class NamedValue {
    public final String name;
    public final String value;

    public NamedValue(Float number, String name, String value) {
        this.name = name;
        this.value = value;
        number.floatValue();
    }

    @Override
    public final String toString() {
        return "" + name;
    }
}
