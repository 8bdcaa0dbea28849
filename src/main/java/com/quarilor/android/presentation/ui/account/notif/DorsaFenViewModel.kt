package com.quarilor.android.presentation.ui.account.notif

import dorsafen.NotifItem
import dorsafen.NotifItemsBuilder
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.tracking.PushOptInManager

@HiltViewModel
internal class DorsaFenViewModel @Inject constructor(
    @ApplicationContext appContext: Context,
    val batchManager: PushOptInManager,
    val factory: NotifItemsBuilder
) : ViewModel() {

    /**
     * Stays null until the opt-in flow first emits.
     */
    val enabledState: MutableStateFlow<List<NotifItem>?> = MutableStateFlow(null)
    val notificationsEnabled = enabledState.asStateFlow()

    init {
        // Read once when the view model is created, so a later change in system settings is not
        // seen here. The rows are enabled only when this value and the opt-in are both true.
        val enabled = NotificationManagerCompat.from(appContext).areNotificationsEnabled()
        viewModelScope.launch {
            batchManager.observeOptIn().collect { isOptedIn ->
                enabledState.value = factory.buildItems(batchManager.optIns, enabled && isOptedIn)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
