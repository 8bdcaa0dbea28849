// Stand-in for part of Glide 4's model loader API (h0 is its shrunk package in the original build;
// the build uses Glide 3). Only the members DrawableLoaderFactory uses.
package h0;

/** A model loader. */
public interface Loader {
}
