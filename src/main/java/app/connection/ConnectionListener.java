/*
 * Declares an empty marker interface with no methods for connection code.
 */
package app.connection;

public interface ConnectionListener {
}
