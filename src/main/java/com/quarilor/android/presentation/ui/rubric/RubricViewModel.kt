/*
 * Holds the interstitial ad manager for RubricActivity, which receives it through the constructor,
 * so the manager lives as long as the view model.
 */
package com.quarilor.android.presentation.ui.rubric

import androidx.lifecycle.ViewModel
import app.tracking.InterstitialAdManager

class RubricViewModel(val interstitialManager: InterstitialAdManager) : ViewModel()
