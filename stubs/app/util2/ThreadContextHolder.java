// Stand-in for an obfuscated library internal (a job holding its parent handle; the shrunk build renamed it): members called by app/ui/MultiLambda.kt
package app.util2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class ThreadContextHolder implements IntUpdateListener {
    public static final AtomicReferenceFieldUpdater<ThreadContextHolder, Object> parentHandleUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ThreadContextHolder.class, Object.class, "parentHandle");

    volatile Object parentHandle;
}
