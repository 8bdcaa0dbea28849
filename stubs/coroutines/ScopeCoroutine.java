// Stand-in for an obfuscated library internal (the scope coroutine job; the shrunk build renamed it): members called by app/ui/MultiLambda.kt
package coroutines;

import app.util2.ThreadContextHolder;

public class ScopeCoroutine extends ThreadContextHolder {
}
