// Stand-in for part of Glide 4's model loader API (h0 is its shrunk package in the original build;
// the build uses Glide 3). Only the members DrawableLoaderFactory uses.
package h0;

import android.content.res.Resources;

/** Opens a resource of type T by its id. */
public interface ResourceProvider<T> {
    Class<T> getResourceType();

    void releaseResource(T data);

    T getResource(Resources resources, int resId, Resources.Theme theme);
}
