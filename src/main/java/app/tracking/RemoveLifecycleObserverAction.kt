/*
 * Removes the given observer from the process-wide lifecycle when invoked;
 * LifecycleObserverSetupAction passes it to awaitClose to end observation.
 */
package app.tracking

import androidx.lifecycle.ProcessLifecycleOwner
import com.quarilor.android.domain.managers.ForegroundLifecycleObserver

class RemoveLifecycleObserverAction(
    private val observer: ForegroundLifecycleObserver,
) : () -> Unit {
    override fun invoke() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)
    }
}
