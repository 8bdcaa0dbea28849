package ads.adapter

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Cancels [owner] when invoked; [callbackKind] tells the handlers sharing this class apart.
 */
class CancelCallback(@JvmField val owner: CancellableCall, @JvmField val callbackKind: Int) :
    Lambda<Unit>(1),
    Function1<Throwable?, Unit> {

    override fun invoke(e: Throwable?) {
        // Every branch calls cancel and the throwable is ignored, so callbackKind does not change
        // the behaviour.
        when (callbackKind) {
            0 -> {
                owner.cancel()
            }

            1 -> {
                owner.cancel()
            }

            else -> {
                owner.cancel()
            }
        }
    }
}
