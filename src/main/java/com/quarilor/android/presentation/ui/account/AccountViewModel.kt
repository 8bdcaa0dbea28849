/*
 * Holds the logic of the account screen. It exposes the account state as a StateFlow and
 * navigation and message events as SharedFlows, and it turns fragment and state-view taps into
 * coroutines on viewModelScope. Most work is handed to coroutine helpers that take the view model
 * and emit on its flows. The init block starts following the signed-in user and loads the
 * configuration once. A run of title taps, tracked in tapCount and tapScope, emits a navigation
 * event when it reaches tapThreshold.
 */
package com.quarilor.android.presentation.ui.account

import app.account.AccountEvent
import app.account.AccountState
import app.account.accountStateCollector
import app.account.NavigateToWebView
import app.account.NoArgsEvent
import app.account.RestoreLoading
import app.account.emitAccountAnalytics
import app.account.emitAccountMessage
import app.account.forgotPasswordCoroutine
import app.account.openLinksCoroutine
import app.account.openUrlCoroutine
import app.account.supportLinkCoroutine
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarilor.android.domain.models.Configuration
import app.net.dispatch.ConfigRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import io.fenteno.ext.Fenteno
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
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
import app.ui.menu.MenuItemId
import app.ui.menu.SubscriptionActions

@HiltViewModel
class AccountViewModel @Inject constructor(
    val userManager: UserManager,
    private val fentenoManager: FentenoManager,
    val didomiManager: ConsentListener,
    private val batchManager: PushOptInManager,
    private val configRepository: ConfigRepository?,
) : ViewModel(), AccountActions, SubscriptionActions {
    val accountState = MutableStateFlow(AccountState(null))
    val accountStateFlow = accountState.asStateFlow()
    /**
     * These flows have no replay, so events emitted while nothing collects, such as between views,
     * are dropped rather than queued.
     */
    val navigationChannel = MutableSharedFlow<AccountEvent>()
    val navigationFlow = navigationChannel.asSharedFlow()
    val messageChannel = MutableSharedFlow<AccountEvent>()
    val messageFlow = messageChannel.asSharedFlow()
    /**
     * Taps on the screen title (AccountActionRunner): tapThreshold taps in a row, each less than
     * delayMillis after the previous one, open the credentials dialog. tapScope holds the pending
     * reset of the count.
     */
    var tapScope: CoroutineScope? = null
    var tapCount = 0
    /**
     * Set only after the configuration loads. It stays null when the repository or the
     * configuration is null.
     */
    var configuration: Configuration? = null

    init {
        // Follows the signed-in user for the view model's whole life (see accountStateCollector).
        viewModelScope.launch { accountStateCollector(this@AccountViewModel) }
        viewModelScope.launch {
            configuration = configRepository?.getConfiguration() ?: return@launch
        }
    }

    val tapThreshold = 7
    /**
     * 1000 ms, the longest gap allowed between taps in a run.
     */
    private val delayMillis = TimeUnit.SECONDS.toMillis(1)

    suspend fun getSubscriptionUrl(): String? {
        // Only the first subscription is used. With no subscription, plan or product id, the
        // result is null and no URL is built.
        val currentSubscription = Fenteno.userSubscriptions().firstOrNull()
        val productId = currentSubscription?.plan?.store_product_id
        return productId?.let {
            val packageName = "com.example.news"
            "https://play.google.com/store/account/subscriptions?sku=$productId&package=$packageName"
        }
    }

    fun onHelpItemClicked(id: MenuItemId) {
        viewModelScope.launch { supportLinkCoroutine(this@AccountViewModel, id) }
    }

    suspend fun onTapThresholdReached() {
        // The count is zeroed before the emit, so a tap during the suspended emit starts a new run
        // instead of passing the threshold again.
        tapCount = 0
        navigationChannel.emit(NoArgsEvent.defaultInstance)
    }

    suspend fun resetTapCountLater() {
        // If the full second passes without this coroutine being cancelled, the count drops to
        // zero and the run starts over.
        delay(delayMillis)
        tapCount = 0
    }

    override fun onConnectionClicked() {
        viewModelScope.launch { navigationChannel.emit(NoArgsEvent.alternateInstance) }
    }

    override fun onForgotPasswordClicked() {
        viewModelScope.launch { forgotPasswordCoroutine(this@AccountViewModel) }
    }

    override fun onShowSubscriptionClicked() {
        viewModelScope.launch { emitAccountAnalytics() }
    }

    fun logout() {
        // Both managers are signed out synchronously, and no event is emitted here.
        userManager.logout()
        batchManager.logout()
    }

    fun unsubscribe() {
        viewModelScope.launch {
            // Without a subscription URL nothing is emitted; otherwise the web view gets the store
            // page with an empty title.
            getSubscriptionUrl()?.let { navigationChannel.emit(NavigateToWebView(it, "")) }
        }
    }

    fun requestDeletionAccount() {
        // Opens the account deletion page of the configuration, with an empty title.
        viewModelScope.launch { openLinksCoroutine(this@AccountViewModel) }
    }

    fun requestRestorePurchase() {
        viewModelScope.launch {
            // Emitted before the restore starts, so the loading state shows first.
            messageChannel.emit(RestoreLoading(true))
            // The restore reports its outcome as a message, which also stops the loading.
            FentenoManager.`restoreProducts$default`(fentenoManager, false, { message: Any? ->
                viewModelScope.launch { emitAccountMessage(message as? String) }
            }, 0)
        }
    }

    fun openUrl(
        url: String,
        title: String,
    ) {
        // Launched on viewModelScope, so the work is cancelled if the view model is cleared.
        viewModelScope.launch { openUrlCoroutine(this@AccountViewModel, url, title) }
    }
}
