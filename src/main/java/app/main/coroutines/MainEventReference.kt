package app.main.coroutines

import androidx.lifecycle.lifecycleScope
import com.quarilor.android.presentation.ui.main.MainActivity
import com.quarilor.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.launch

/**
 * Each event gets its own coroutine, cancelled once the activity is destroyed.
 */
internal fun MainActivity.onEvent(mainEvent: MainViewModel.MainEvent) {
    lifecycleScope.launch {
        handleMainEvent(this@onEvent, mainEvent)
    }
}
