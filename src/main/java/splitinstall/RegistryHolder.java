/*
 * A single-constant enum implementing DidomiManager that owns a shared AtomicReference, initially
 * empty.
 */
package splitinstall;

import java.util.concurrent.atomic.AtomicReference;

public enum RegistryHolder implements DidomiManager {
    INSTANCE;

    public static final AtomicReference reference;

    static {
        reference = new AtomicReference<>(null);
    }
}
