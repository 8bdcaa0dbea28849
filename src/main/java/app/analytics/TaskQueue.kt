package app.analytics

import java.util.concurrent.ExecutorService

/** Runs the tracker's configuration tasks and event sends one after the other, off the main thread. */
class TaskQueue(private val tracker: Tracker, private val executor: ExecutorService) {

    fun enqueueTask(type: EventType, builder: EventBuilder) {
        executor.execute { tracker.apply(type, builder) }
    }

    fun enqueueEvent(event: TrackEvent) {
        executor.execute { tracker.send(event) }
    }
}
