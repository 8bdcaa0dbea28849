/*
 * A Flow whose behavior depends on the constructor used. Given a flow, it collects it through
 * EmitForwarder case 0, so only ActionDeniedMarker values pass. Given a two-argument block, it
 * runs the block as a flow builder.
 */
package app.tracking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class LambdaFlow private constructor(
    private val mode: Int,
    private val source: Any,
) : Flow<Any?> {
    constructor(source: ci.l_2<*>) : this(0, source)

    constructor(block: Function2<*, *, *>) : this(1, block)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> (source as Flow<Any?>).collect(EmitForwarder(collector, 0))
            // Runs the block as a flow builder
            else -> flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
        }
    }
}
