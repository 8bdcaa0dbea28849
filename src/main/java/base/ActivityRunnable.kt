package base

import com.quarilor.android.presentation.ui.main.MainActivity

/**
 * Posted on MainActivity's bottom navigation, so it runs once the bar is laid out. [kind] 0 follows
 * a window insets change, 1 the first layout; both record the bar's height (which includes its
 * bottom inset padding) as the distance the bar travels when the bars are hidden.
 */
class ActivityRunnable(
    private val activity: MainActivity,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0, 1 -> activity.viewModel.pendingRetryCount = activity.binding.bottomNavigationView.height
        }
    }
}
