// Stand-in for an obfuscated library internal (a coroutine flow transform under a shrunk name): members called by app/util/FragmentUtils.kt
package ci

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Kind 1: the upstream flow with [action] run on each value before it is passed on.
 */
class ForegroundMapper(
    upstream: Flow<Any?>,
    action: suspend (Any?) -> Unit,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Flow<Any?> by upstream.onEach(action)
