/*
 * Hosts the rubric screen's navigation graph in an edge-to-edge window and asks the view model's
 * interstitial manager to show an ad both when the activity is created and when a RubricEventNone
 * event arrives. onCreate applies the theme, builds the binding and sets up the window. onStart
 * then attaches the graph once, passing the launching intent's extras as the start destination's
 * arguments, and registers a destination listener bound to this activity. Closing the activity
 * plays the horizontal pop animations.
 */
package com.quarilor.android.presentation.ui.rubric

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.navigation.findNavController
import base.BaseActivity
import app.databinding.SnackBarBinding
import com.quarilor.android.R
import markers.ActionAllowedMarkerRef
import rubricnav.DestinationListener
import rubricnav.ItemListener
import rubricnav.RubricEvent
import rubricnav.RubricEventNone
import viewutils.EdgeToEdgeInsetsListener

class RubricActivity : BaseActivity(), ItemListener {
    lateinit var binding: SnackBarBinding
    /**
     * Set on the first onStart so later onStart calls, such as after returning from the
     * background, don't call setGraph again and reset the back stack.
     */
    var graphSet: Boolean = false
    companion object {
        const val defaultIndex: Int = 0
    }

    val viewModel: RubricViewModel by viewModels()

    override fun handleEvent(event: RubricEvent) {
        when (event) {
            RubricEventNone -> {
                viewModel.interstitialManager.showAdIfAllowed(true)
            }
            ActionAllowedMarkerRef.marker -> {

            }
        }
    }
    

    override fun finish() {
        super.finish()
        // Called after super.finish so the exit uses the pop animations in place of the default
        // transition.
        overridePendingTransition(R.anim.horizontal_pop_enter_anim, R.anim.horizontal_pop_exit_anim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and inflation so the views pick it up.
        setTheme(R.style.Theme_LeTélégramme)
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_rubric, null, false)
        binding = SnackBarBinding(root, root.findViewById(R.id.navHostFragment), 0)
        setContentView(binding.root)
        // The content draws behind the system bars, and EdgeToEdgeInsetsListener on the root
        // receives the insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController =
            WindowCompat.getInsetsController(window, binding.root)
        windowInsetsController.isAppearanceLightNavigationBars = true
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, EdgeToEdgeInsetsListener())
        viewModel.interstitialManager.showAdIfAllowed(true)
    }

    override fun onStart() {
        super.onStart()
        if (graphSet) return
        else graphSet = true
        val argsBundle = intent.extras
        navController = findNavController(R.id.navHostFragment)
        navController.setGraph(R.navigation.main_nav_graph, argsBundle)
        navController.addOnDestinationChangedListener(DestinationListener(this@RubricActivity))
    }

}
