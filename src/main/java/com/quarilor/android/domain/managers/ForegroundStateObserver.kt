package com.quarilor.android.domain.managers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import state.AppStateHolder
import state.AppStateSink

import app.tracking.ForegroundState
import app.tracking.NoOpCallback

/**
 * Lifecycle observer that posts [ForegroundState] to the state sink when the
 * owner starts and [NoOpCallback] when it stops.
 */
class ForegroundStateObserver(
    private val stateSink: AppStateHolder,
) : DefaultLifecycleObserver {

    /**
     * Each start posts ForegroundState and each stop posts NoOpCallback, so the sink gets one post
     * per start or stop transition.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        (stateSink as AppStateSink).post(ForegroundState)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        (stateSink as AppStateSink).post(NoOpCallback)
    }
}
