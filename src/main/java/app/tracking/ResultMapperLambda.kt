/*
 * Maps one input by kind: 0 hands a PLYError's message, possibly null, to callback and returns
 * Unit; 1 returns callback's result as a string; otherwise callback's Throwable is returned, or
 * null if any step throws.
 */
package app.tracking

import io.fenteno.models.PLYError

class ResultMapperLambda(
    private val kind: Int,
    private val callback: ((Any?) -> Any?)?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val e = p1 as PLYError?
            callback?.invoke(e?.message)
            Unit
        }
        1 -> {
            val os = p1 as nh.z_2
            callback!!.invoke(os).toString()
        }
        else -> {
            val t = p1 as Throwable
            // The copy is kept only when its message matches the original's
            runCatching {
                val result = callback!!.invoke(t) as Throwable
                result.takeIf { t.message == result.message || it.message == t.toString() }
            }.getOrNull()
        }
    }
}
