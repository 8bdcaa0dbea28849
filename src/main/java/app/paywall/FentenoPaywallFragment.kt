/*
 * Shows a paywall presentation view in a dialog-style fragment for the placement id passed in its
 * arguments. The layout is bound by hand in onCreateView, which must run before the
 * started-lifecycle coroutine reads binding. That coroutine builds the view on the IO dispatcher
 * and attaches it on the main thread, or dismisses the fragment when the id or view is missing.
 * Purchase and restore results notify FentenoManager, show a toast and close the fragment, while
 * the loaded callback either cross-fades the bound views or closes it.
 */
package app.paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.quarilor.android.R
import dagger.hilt.android.AndroidEntryPoint
import io.fenteno.ext.PLYPresentationViewProperties
import io.fenteno.ext.PLYProductViewResult
import io.fenteno.ext.Fenteno
import io.fenteno.models.PLYPlan
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.databinding.DetailsBinding
import app.tracking.AnalyticsEvent
import app.tracking.AnalyticsTracker
import app.tracking.FentenoManager

@AndroidEntryPoint
class FentenoPaywallFragment : HiltBaseFragment() {
    @Inject
    lateinit var fentenoManager: FentenoManager

    @Inject
    lateinit var pianoAnalyticsManager: AnalyticsTracker

    private lateinit var binding: DetailsBinding
    /**
     * Built once per fragment instance and registered globally with Fenteno only after a
     * presentation view has been attached.
     */
    private val paywallInterceptor: PresentationActionHandler = PresentationActionHandler(this)

    /**
     * Set to the bound root in onCreateView, so it stays uninitialised until the view exists.
     */
    override lateinit var contentContainer: ViewGroup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_fenteno_paywall, container, false)
        // Holds the id being looked up, so the exception names the first view not found; if
        // dialog_handle is found but paywall_container is not, the message names
        // paywall_container.
        var missingId = R.id.dialog_handle
        val dialogHandle = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.dialog_handle)
        if (dialogHandle != null) {
            missingId = R.id.paywall_container
            val paywallContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.paywall_container)
            if (paywallContainer != null) {
                missingId = R.id.progress_indicator
                val progressIndicator =
                    ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.progress_indicator)
                if (progressIndicator != null) {
                    binding = DetailsBinding(
                        view as ConstraintLayout, dialogHandle, paywallContainer, progressIndicator, 2
                    )
                    contentContainer = binding.constraintRoot
                    return binding.constraintRoot
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The block runs only while the lifecycle is at least STARTED and is suspended below that.
        lifecycleScope.launchWhenStarted {
            withContext(Dispatchers.IO) {
                val placementId =
                    arguments?.getString("FentenoPaywallFragment.bundle.key.placementId")
                if (placementId != null) {
                    // Fails early when the manager has not been injected
                    fentenoManager
                    val context = requireContext()
                    // Any exception while building the view becomes null and takes the dismiss
                    // path below.
                    val presentationView = try {
                        Fenteno.presentationView(
                            context,
                            PLYPresentationViewProperties(placementId, null, null, null, null, false, {}),
                            ::fentenoResultHandler
                        )
                    } catch (e: Exception) {
                        null
                    }

                    if (presentationView != null) {
                        delay(500)
                        // The view must be attached on the main thread, in the paywall container that
                        // fades in once it has loaded.
                        withContext(Dispatchers.Main) {
                            (binding.detailsEditText as FrameLayout).addView(presentationView)
                        }
                        // The loaded callback is set after the view is attached, and fentenoLoaded
                        // dismisses the fragment when loading reports false.
                        presentationView.setCallbackPaywallLoaded(::fentenoLoaded)
                        Fenteno.setPaywallActionsInterceptor(paywallInterceptor)

                    } else {
                        withContext(Dispatchers.Main) {
                            // dismissNow is switched onto the main thread here and in the branch
                            // for a missing placement id.
                            dismissNow()
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        dismissNow()
                    }
                }
            }
        }

        // The screen event is sent right after launching the coroutine, before it is known whether
        // the paywall loads or the fragment dismisses itself.
        pianoAnalyticsManager.trackScreen(AnalyticsEvent.PAYWALL, emptyMap())
    }

    /**
     * PURCHASED and RESTORED both close the fragment, while CANCELLED leaves the paywall open for
     * another choice.
     */
    private fun fentenoResultHandler(result: PLYProductViewResult, plan: PLYPlan?) {
        when (result) {
            PLYProductViewResult.PURCHASED -> {
                fentenoManager.onPurchaseCompleted()
                Toast.makeText(
                    requireContext(),
                    "Félicitations pour votre achat", Toast.LENGTH_SHORT
                ).show()
                dismissNow()
            }

            PLYProductViewResult.RESTORED -> {
                fentenoManager.restoreProducts(true)
                Toast.makeText(
                    requireContext(),
                    "Bon retour parmis nous !",
                    Toast.LENGTH_SHORT
                ).show()
                dismissNow()
            }

            PLYProductViewResult.CANCELLED -> {}
        }
    }

    private fun fentenoLoaded(loaded: Boolean) {
        if (loaded) {
            // The fade-in below starts after a 200 ms delay, so the two 200 ms fades run back to
            // back and finish 400 ms after loading.
            binding.radioButton.animate().setDuration(200)
                .alpha(0f)
                .start()

            binding.detailsEditText.animate().setStartDelay(200)
                .setDuration(200)
                .alpha(1f)
                .start()
        } else {
            dismissNow()
        }
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }
}
