// Stand-in for part of Glide 4's model loader API (h0 is its shrunk package in the original build;
// the build uses Glide 3). Only the members DrawableLoaderFactory uses.
package h0;

import android.content.Context;

/** A loader of resources by id, through another loader or provider. */
public class BlockConditionManager implements Loader {
    public final Context context;
    public final Object delegate;

    public BlockConditionManager(Context context, Object delegate) {
        this.context = context;
        this.delegate = delegate;
    }
}
