package com.quarilor.android.presentation.ui.account.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.dispatch.ConfigRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tracking.DidomiManager

class AccountAboutViewModel(
    val didomiManager: DidomiManager,
    private val countHolder: ConfigRepository?
) : ViewModel() {

    /**
     * With no replay, an event emitted while nothing is collecting is dropped, not queued.
     */
    private val mutableEvents = MutableSharedFlow<Event>()

    val events: SharedFlow<Event> = mutableEvents.asSharedFlow()

    /**
     * State starts as null, so the first value a collector receives is null until a real state is
     * set.
     */
    private val mutableState = MutableStateFlow<State?>(null)

    val state: StateFlow<State?> = mutableState.asStateFlow()

    fun onPushOptinChanged(label: String, text: String) {
        viewModelScope.launch {
        }
    }
}
