package rubricnav

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Reports every move to another destination to [listener] as [RubricEventNone].
 */
class DestinationListener(private val listener: ItemListener) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        listener.handleEvent(RubricEventNone)
    }
}
