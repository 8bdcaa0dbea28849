package com.quarilor.android.presentation.ui.main

import androidx.activity.result.ActivityResultCallback
import androidx.core.splashscreen.SplashScreen
import com.quarilor.android.presentation.ui.onboarding.OnBoardingIllustrationFragment

/**
 * App callbacks. For MainActivity it is the splash condition: the splash stays while the view
 * model is still in its initial state, until the first onboarding state arrives
 * (handleMainEvent). For OnBoardingIllustrationFragment it receives the notification permission
 * result and refreshes the step buttons, granted or not.
 */
class SplashAndPermissionCallback(private val target: Any) : SplashScreen.KeepOnScreenCondition, ActivityResultCallback<Boolean> {

    override fun shouldKeepOnScreen(): Boolean = (target as MainActivity).viewModel.isInitialState

    override fun onActivityResult(result: Boolean) {
        (target as OnBoardingIllustrationFragment).updateButtons()
    }
}
