/*
 * Handles each onboarding event in a new coroutine on the activity's lifecycle scope, so the
 * caller returns at once.
 */
package app.main.coroutines

import androidx.lifecycle.lifecycleScope
import com.quarilor.android.presentation.ui.main.MainActivity
import events.OnBoardingStateEvent
import kotlinx.coroutines.launch

internal fun MainActivity.onEvent(mainEvent: OnBoardingStateEvent) {
    lifecycleScope.launch {
        handleMainEvent(this@onEvent, mainEvent)
    }
}
