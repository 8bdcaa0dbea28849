/*
 * Routes each value emitted into a flow to one of five handlers, chosen once by caseIndex at
 * construction. The target is cast to the type that handler expects, so a target of the wrong type
 * fails with ClassCastException on the first value. Cases 0 to 3 forward the value or react to it.
 * Every other index ignores the value and refreshes a spotlight screen. LambdaFlow uses case 0 and
 * ObserveEventsLambda uses case 1.
 */
package app.tracking

import app.account.AccountState
import com.quarilor.android.data.entities.models.UserServer
import com.quarilor.android.presentation.ui.account.AccountViewModel
import com.quarilor.android.presentation.ui.main.MainActivity
import com.quarilor.android.presentation.ui.onboarding.OnBoardingFragment
import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.flow.FlowCollector
import app.onboarding.NextStep
import onboarding.OnBoardingEvent
import onboarding.OnBoardingFinished
import onboarding.Lists

class EmitForwarder(
    private val target: Any,
    private val caseIndex: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            // Passes only ActionDeniedMarker values on to the downstream collector
            0 -> if (value is ActionType.ActionDeniedMarker) (target as FlowCollector<Any?>).emit(value)
            1 -> {
                // Stores the event as adState even when it is null. Batch do-not-disturb is
                // switched off first once the interstitial has closed (InitialState).
                val event = value as InterstitialAdManager.AdEvent?
                val manager = target as InterstitialAdManager
                if (event == InterstitialAdManager.AdEvent.InitialState) {
                    manager.batchManager.setDoNotDisturb(false)
                }
                manager.adState = event
            }
            2 -> {
                // A null server is still wrapped in AccountState and emitted rather than skipped.
                val server = value as UserServer?
                (target as AccountViewModel).accountState.emit(AccountState(server))
            }
            3 -> {
                val event = value as OnBoardingEvent?
                val fragment = target as OnBoardingFragment
                if (event is NextStep) {
                    val index = Lists.onboardingSteps().indexOf(event.step)
                    val nextItem = index + 1
                    // Holds the last page index, or 0 when there is no adapter. For example, a
                    // step at index 2 of a four-page pager gives nextItem 3, and 3 <= 3, so it
                    // scrolls; a step at index 3 stays on the last page.
                    val itemCount = (fragment.binding.media as ViewPager2).adapter?.itemCount?.minus(1) ?: 0
                    // An index of -1 means the step is not in the list; without this check,
                    // nextItem 0 would jump back to the first page.
                    if (nextItem <= itemCount && index != -1) {
                        (fragment.binding.media as ViewPager2).setCurrentItem(nextItem, true)
                    }
                } else if (event == OnBoardingFinished) {
                    (fragment.activity as? MainActivity)?.onBoardingEnd()
                }
            }
            else -> {
                // Any other index, with the emitted value ignored: shows the refresh spinner and
                // scrolls the list to the top before calling onRefresh.
                val fragment = target as SpotlightFragment
                val spotlightBinding = fragment.binding
                spotlightBinding.swipeRefresh.setRefreshing(true)
                fragment.binding.zoneRecyclerView.scrollToPosition(0)
                fragment.onRefresh()
            }
        }
    }
}
