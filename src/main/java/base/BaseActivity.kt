package base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.di.AppComponent
import app.tracking.AnalyticsTracker
import app.tracking.DeeplinkHandler
import app.tracking.FentenoManager
import app.tracking.PushOptInManager
import com.quarilor.android.R
import com.quarilor.android.presentation.ui.main.MainActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of the activities that host a nav graph in R.id.navHostFragment. It builds the activity
 * component, gives view models the Hilt factory and injects MainActivity's fields once the
 * context is available.
 */
abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()
    private var injected = false

    private var currentNavController: NavController? = null

    /**
     * Set by subclasses that attach their graph themselves; otherwise the controller of the nav host
     * is looked up on first use.
     */
    var navController: NavController
        get() = currentNavController ?: findNavController(R.id.navHostFragment).also { currentNavController = it }
        set(value) {
            currentNavController = value
        }

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the manager is built once, on first use.
        val manager = componentManager ?: synchronized(componentManagerLock) {
            componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }
        return manager.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Runs once. Only MainActivity has injected fields.
     */
    private fun inject() {
        if (injected) return
        injected = true
        val activity = this
        if (activity is MainActivity) {
            val appComponent = (application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
            activity.pendingAction = appComponent.pushOptInManager.get() as PushOptInManager
            activity.deeplinkManager = DeeplinkHandler(
                appComponent.fentenoManager.get() as FentenoManager,
                appComponent.analyticsTracker.get() as AnalyticsTracker,
            )
        }
    }
}
