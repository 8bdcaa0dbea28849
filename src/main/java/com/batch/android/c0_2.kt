package com.batch.android

import androidx.activity.result.ActivityResultCallback
import androidx.core.splashscreen.SplashScreen
import com.quarilor.android.presentation.ui.main.MainActivity
import com.quarilor.android.presentation.ui.onboarding.OnBoardingIllustrationFragment

/**
 * App callbacks the shrunk build placed in this package. For MainActivity it is the splash
 * condition: the splash stays while the view model is still in its initial state, until the first
 * onboarding state arrives (handleMainEvent). For OnBoardingIllustrationFragment it receives the
 * notification permission result and refreshes the step buttons, granted or not.
 */
class c0_2(private val target: Any) : SplashScreen.KeepOnScreenCondition, ActivityResultCallback<Boolean> {

    override fun shouldKeepOnScreen(): Boolean = (target as MainActivity).viewModel.isInitialState

    override fun onActivityResult(result: Boolean) {
        (target as OnBoardingIllustrationFragment).updateButtons()
    }
}
