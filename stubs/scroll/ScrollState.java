// Stand-in for a library Parcelable saved state whose CREATOR the shrinker merged into
// app/parcel/ParcelFactory.java (the library is not in the build or its constructor is not public):
// an int and a string, as ParcelFactory reads them.
package scroll;

public class ScrollState {
    public final int value;
    public final String name;

    public ScrollState(int value, String name) {
        this.value = value;
        this.name = name;
    }
}
