package base

import androidx.navigation.NavOptions
import com.quarilor.android.presentation.ui.main.MainActivity

/**
 * Posted on MainActivity's bottom navigation, so it runs once the bar is laid out. [kind] 0 follows
 * a window insets change, 1 the first layout; both record the bar's height (which includes its
 * bottom inset padding) as the distance the bar travels when the bars are hidden. On the first layout
 * the tabs are also joined to the nav host: a selected tab opens its destination (the item id) as the
 * only entry above the graph's start, keeping one copy of it.
 */
class ActivityRunnable(
    private val activity: MainActivity,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0, 1 -> activity.viewModel.pendingRetryCount = activity.binding.bottomNavigationView.height
        }
        if (kind == 1) {
            activity.binding.bottomNavigationView.setOnItemSelectedListener { item ->
                val navController = activity.navController
                val options = NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setPopUpTo(navController.graph.startDestinationId, false)
                    .build()
                navController.navigate(item.itemId, null, options)
                true
            }
        }
    }
}
