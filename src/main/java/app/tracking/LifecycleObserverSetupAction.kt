/*
 * Creates a ForegroundLifecycleObserver bound to the producer scope, runs
 * ForegroundObserverCoroutine with it on the main dispatcher, then suspends until the producer
 * closes, when RemoveLifecycleObserverAction detaches that same observer.
 */
package app.tracking

import com.quarilor.android.domain.managers.ForegroundLifecycleObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext

class LifecycleObserverSetupAction(private val scope: ProducerScope<*>) {
    suspend fun run() {
        val obs = ForegroundLifecycleObserver(scope)
        withContext(Dispatchers.Main) { ForegroundObserverCoroutine(obs).run() }
        scope.awaitClose(RemoveLifecycleObserverAction(obs))
    }
}
