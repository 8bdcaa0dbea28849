package com.quarilor.android.presentation.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tracking.UserManager
import data.database.OnBoardingDao
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class OnBoardingEventViewModel(
    private val onBoardingDao: OnBoardingDao,
    private val userManager: UserManager
) : ViewModel() {

    /**
     * With no replay, steps emitted while nothing collects are dropped.
     */
    private val eventChannel = MutableSharedFlow<OnBoardingAdapter.OnBoardingStep>()
    val eventFlow = eventChannel.asSharedFlow()

    fun trackStep(childStepType: OnBoardingAdapter.OnBoardingStep, childPositionIndex: Long) {
        viewModelScope.launch {
            // childPositionIndex is used as a delay in milliseconds before the step is emitted.
            delay(childPositionIndex)
            eventChannel.emit(childStepType)
        }
    }
}
