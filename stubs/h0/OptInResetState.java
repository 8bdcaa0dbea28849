// Stand-in for part of Glide 4's model loader API (h0 is its shrunk package in the original build;
// the build uses Glide 3). Only the members DrawableLoaderFactory uses.
package h0;

/** The shared factory: builds a loader from a model class to a data class. */
public class OptInResetState {
    public Loader build(Class<?> modelClass, Class<?> dataClass) {
        return new AnimatorCallback(null, 0);
    }
}
