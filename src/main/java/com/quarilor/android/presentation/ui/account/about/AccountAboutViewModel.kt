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
import app.account.about.emitLink
import app.account.about.loadLinks
import app.tracking.ConsentListener
import com.quarilor.android.data.entities.models.configuration.Links

class AccountAboutViewModel(
    val didomiManager: ConsentListener,
    val repository: ConfigRepository?
) : ViewModel() {

    /**
     * With no replay, an event emitted while nothing is collecting is dropped, not queued.
     */
    val eventChannel = MutableSharedFlow<NavigationEvent>()

    val events: SharedFlow<NavigationEvent> = eventChannel.asSharedFlow()

    /**
     * State starts as null, so the first value a collector receives is null until a real state is
     * set.
     */
    val mutableState = MutableStateFlow<Links?>(null)

    val state: StateFlow<Links?> = mutableState.asStateFlow()

    /** A page to open in the web view, with its title. */
    data class NavigationEvent(val url: String, val title: String)

    init {
        // The legal links come from the configuration; they stay null when it cannot be loaded.
        viewModelScope.launch { loadLinks() }
    }

    fun onPushOptinChanged(label: String, text: String) {
        viewModelScope.launch { emitLink(label, text) }
    }
}
