package di.provider;

import javax.inject.Provider;

/** marker interface for scoped providers */
public interface ScopedProvider<T> extends Provider<T> {}
