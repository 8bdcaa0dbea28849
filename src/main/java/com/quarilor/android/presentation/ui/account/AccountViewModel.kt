package com.quarilor.android.presentation.ui.account

import app.account.AccountState
import action.PendingAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarilor.android.domain.models.Configuration
import app.net.dispatch.ConfigRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import io.fenteno.ext.Fenteno
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.tracking.ConsentListener
import app.tracking.FentenoManager
import app.tracking.PushOptInManager
import app.tracking.UserManager
import app.ui.menu.AccountActions
import app.ui.menu.ItemType
import app.ui.menu.SubscriptionActions

@HiltViewModel
class AccountViewModel @Inject constructor(
    private val userManager: UserManager,
    private val fentenoManager: FentenoManager,
    private val didomiManager: ConsentListener,
    private val batchManager: PushOptInManager,
    private val configRepository: ConfigRepository?,
) : ViewModel(), AccountActions, SubscriptionActions {
    private val accountState = MutableStateFlow(AccountState(null))
    val accountStateFlow = accountState.asStateFlow()
    /**
     * No replay and no buffer: an event emitted while nothing collects is dropped, and emit
     * suspends until every collector takes it.
     */
    private val navigationChannel = MutableSharedFlow<Any>()
    val navigationFlow = navigationChannel.asSharedFlow()
    private val messageChannel = MutableSharedFlow<Any>()
    val messageFlow = messageChannel.asSharedFlow()
    private var pendingAction: PendingAction? = null
    private var currentCount = 0
    /**
     * Set only after the public config loads. It stays unset when the repository or the config is
     * null, and reading it before then throws.
     */
    lateinit var configuration: Configuration

    init {
        viewModelScope.launch {
            val config = configRepository?.getPublicConfig() ?: return@launch
            configuration = config.asDomainModel()
        }
    }

    private val maxItems = 7
    private val delayMillis = TimeUnit.SECONDS.toMillis(1)

    /**
     * Only the first subscription is checked. This returns null when there is none or it has no
     * store product id.
     */
    private suspend fun getSubscriptionUrl(): String? {
        val currentSubscription = Fenteno.userSubscriptions().firstOrNull()
        val productId = currentSubscription?.plan?.store_product_id
        return productId?.let {
            val packageName = "com.example.news"
            "https://play.google.com/store/account/subscriptions?sku=$productId&package=$packageName"
        }
    }

    fun onHelpItemClicked(id: ItemType) {
        viewModelScope.launch { navigationChannel.emit(id) }
    }

    fun logout() {
        userManager.logout()
        batchManager.logout()
    }

    /**
     * Emits nothing when no subscription URL is found.
     */
    fun unsubscribe() {
        viewModelScope.launch {
            getSubscriptionUrl()?.let { navigationChannel.emit(it) }
        }
    }

    fun requestDeletionAccount() {
        // Sends a pair with an empty title, the same shape that openUrl sends.
        viewModelScope.launch { messageChannel.emit(configuration.deleteAccount to "") }
    }

    fun requestRestorePurchase() {
        viewModelScope.launch {
            messageChannel.emit(AccountOnCtaRestoreEvent())
        }
    }

    fun openUrl(
        url: String,
        title: String,
    ) {
        viewModelScope.launch { messageChannel.emit(url to title) }
    }
}
