// Stand-in for an obfuscated library internal (the key of the coroutine job element; the shrunk build renamed it): members called by app/ui/MultiLambda.kt
package jobs;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

public final class JobKeys {
    public static final CoroutineContext.Key<Job> KEY = Job.Key;

    private JobKeys() {
    }
}
