package app.connection

import app.tracking.FragmentEventCollector
import com.quarilor.android.presentation.ui.connection.ConnectionFragment

/**
 * Collects the events of the ConnectionViewModel into the fragment's event collector.
 */
suspend fun ConnectionFragment.observeStateChangeEvents() {
    // collect suspends while eventFlow stays active; cancelling the calling coroutine stops
    // observation.
    viewModel.eventFlow
        .collect(FragmentEventCollector(this, 1))
}
