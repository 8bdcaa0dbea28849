/*
 * Declares an empty marker interface with no methods to implement.
 */
package media.loader;

public interface Loadable {
}
