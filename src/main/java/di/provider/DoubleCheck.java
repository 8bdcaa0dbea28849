package di.provider;

import javax.inject.Provider;

/**
 * A {@link Provider} implementation which uses the double-check memoization pattern to cache the
 * return value from another provider.
 *
 * <p>The returned provider will use synchronized to cache the instance within the provider and will
 * always return the same instance of T.
 *
 * @param <T> The type of instance this provider provides.
 */
public final class DoubleCheck<T> implements Provider<T> {

  /**
   * Sentinel distinct from any provided value, so a null result is cached like any other and the
   * delegate runs at most once.
   */
  public static final Object UNINITIALIZED = new Object();

  @SuppressWarnings("rawtypes")
  public volatile Provider provider;
  public volatile Object instance = UNINITIALIZED;

  public DoubleCheck(ScopedProvider<T> delegate) {
    this.provider = delegate;
  }

  /** Returns a provider that caches the value from the given delegate provider. */
  public static <T> Provider<T> of(ScopedProvider<T> delegate) {
    if ((Object) delegate instanceof DoubleCheck) {
      return delegate;
    }
    return new DoubleCheck<>(delegate);
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  @Override
  public final T get() {
    // Single volatile read for the lock-free fast path once a value is published.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Re-read under the lock because another thread may have stored the value while this one
        // waited.
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();

          /* check if another instance has been set accidentally */
          Object currentInstance = instance;
          // A reentrant get() on the same thread can store a value while provider.get() runs;
          // differing results fail.
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentInstance
                    + " & "
                    + result
                    + ". This is likely due to a "
                    + "circular dependency.");
          }

          // Published before the delegate is dropped, so later readers never need the provider.
          instance = result;

          /* clear out reference to delegate provider */
          provider = null;
        }
      }
    }
    return (T) result;
  }
}
