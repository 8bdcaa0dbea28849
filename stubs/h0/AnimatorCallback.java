// Stand-in for part of Glide 4's model loader API (h0 is its shrunk package in the original build;
// the build uses Glide 3). Only the members DrawableLoaderFactory uses.
package h0;

import android.content.Context;

/** A loader of resources by id. */
public class AnimatorCallback implements Loader {
    public final Context context;
    public final int kind;

    public AnimatorCallback(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
