package ad.js

import com.bumptech.glide.d_2
import tv.teads.sdk.utils.logger.TeadsLog

/**
 * Evaluates a JS script with the engine. A failed evaluation is logged and reported.
 */
class EvaluateJsCoroutine(
    private val engine: WebJsEngine,
    private val script: d_2
) {

    suspend fun execute() {
        try {
            engine.evaluate(script)
        } catch (e: Exception) {
            TeadsLog.e("JsEngine", "Failed js evaluation of $script: ${e.message}")
            engine.bridgeRegistry?.report("JsEngine.evaluate", "Failed js evaluation of $script: ${e.message}", null)
        }
    }
}
