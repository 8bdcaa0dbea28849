/*
 * Scoped provider returning the one instance given at construction on every call.
 */
package di.provider;

public final class InstanceProvider<T> implements ScopedProvider<T> {

	public final T instance;

	public InstanceProvider(T instance) {
		this.instance = instance;
	}

	@Override
	public final T get() {
		return instance;
	}
}
