package app.tracking

import com.quarilor.android.data.entities.models.UserServer
import com.quarilor.android.presentation.ui.main.MainViewModel
import io.fenteno.ext.Fenteno
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collectors picked by [kind]: 0 keeps the paywall SDK's user in step with the signed-in user
 * ([owner] is the [FentenoManager]); 3 lets the [MainViewModel] prepare the next interstitial once
 * one has been closed.
 */
class ForegroundCollector(
    private val owner: Any,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val userId = (value as UserServer?)?.profile?.idSso
                if (userId != null) Fenteno.userLogin(userId) else Fenteno.userLogout()
            }
            3 -> if (value == InterstitialAdManager.AdEvent.InitialState) {
                (owner as MainViewModel).refreshInterstitialIfNeeded()
            }
        }
    }
}
