package splash

import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider

/**
 * Splash exit on Android 12 and later: the splash view is removed at once, without the default
 * exit animation. [kind] is the index MainActivity passes (15); it is the only one.
 */
class ExitAnimationListener(private val kind: Int) : SplashScreen.OnExitAnimationListener {
    override fun onSplashScreenExit(splashScreenViewProvider: SplashScreenViewProvider) {
        splashScreenViewProvider.remove()
    }
}
