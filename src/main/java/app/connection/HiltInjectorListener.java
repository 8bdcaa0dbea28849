package app.connection;

/**
 * Marker that the hand-written components in app.di implement; it declares no methods, so
 * implementing it adds no obligations.
 */
public interface HiltInjectorListener {
}
