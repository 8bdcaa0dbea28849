// Stand-in for part of Glide 4's model loader API (h0 is its shrunk package in the original build;
// the build uses Glide 3). Only the members DrawableLoaderFactory uses.
package h0;

/** Builds a model loader with the help of the shared factory. */
public interface LoaderFactory {
    Loader build(OptInResetState multiFactory);
}
