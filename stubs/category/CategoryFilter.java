// Stand-in for a library Parcelable saved state whose CREATOR the shrinker merged into
// app/parcel/ParcelFactory.java (the library is not in the build or its constructor is not public):
// only the Parcel constructor that ParcelFactory calls.
package category;

import android.os.Parcel;

public class CategoryFilter {
    public CategoryFilter(Parcel source) {
    }
}
