package di.provider;

import inject.Provider;

/** marker interface for scoped providers */
public interface ScopedProvider<T> extends Provider<T> {}
