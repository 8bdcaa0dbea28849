package com.quarilor.android.presentation.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.OnBoardingEntity
import app.onboarding.NextStep
import app.tracking.UserManager
import data.database.OnBoardingDao
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import onboarding.Lists
import onboarding.OnBoardingEvent
import onboarding.OnBoardingFinished

class OnBoardingEventViewModel(
    private val onBoardingDao: OnBoardingDao,
    val userManager: UserManager
) : ViewModel() {

    /**
     * With no replay, events emitted while nothing collects are dropped.
     */
    private val eventChannel = MutableSharedFlow<OnBoardingEvent>()
    val eventFlow = eventChannel.asSharedFlow()

    fun trackStep(childStepType: OnBoardingAdapter.OnBoardingStep, childPositionIndex: Long) {
        viewModelScope.launch {
            // childPositionIndex is used as a delay in milliseconds before the pager is told to
            // move on from the step.
            delay(childPositionIndex)
            // The last step has no page after it: moving on from it ends the onboarding.
            // It is stored as completed first, so the next start goes straight to the home page.
            if (childStepType == Lists.onboardingSteps().last()) {
                onBoardingDao.setOnboardingCompleted(OnBoardingEntity(true, "onboarding"))
                eventChannel.emit(OnBoardingFinished)
            } else {
                eventChannel.emit(NextStep(childStepType))
            }
        }
    }
}
