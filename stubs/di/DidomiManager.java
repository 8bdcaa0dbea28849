// Stand-in for an obfuscated library internal (the flow collector that checks its emission context; the shrunk build renamed it): members called by app/ui/MultiLambda.kt
package di;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class DidomiManager {
    public CoroutineContext collectContext = EmptyCoroutineContext.INSTANCE;
}
