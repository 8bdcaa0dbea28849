// Stand-in for an obfuscated library internal (coroutine launch with default arguments, under a shrunk name): members called by app/util/FragmentUtils.kt
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineLauncher {
    /**
     * Launches [block] in [scope]. Bit 1 of [mask] means the default context, bit 2 the default
     * start; otherwise [start] is the ordinal of the start mode.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job {
        val launchContext = if (mask and 1 != 0) EmptyCoroutineContext else context ?: EmptyCoroutineContext
        val launchStart = if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start]
        return scope.launch(launchContext, launchStart, block)
    }
}
