/*
 * Requests one InRead ad for a placement and hands the result to the listener on the main thread,
 * in the form that listener's type expects. load first suspends until the placement gives it an ad
 * loader. It then requests the ad, passes the slot visibility to the opportunity tracker and
 * records an event before branching on error or success. Only the listener callbacks are switched
 * to Dispatchers.Main; the request and ad building run on the caller's dispatcher. Any exception
 * on the way is logged, sent to the placement's optional error reporter and ends as a load failure
 * on the listener.
 */
package inread

import assets.cleanup.InReadAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ads.TaggedHolder
import tracking.EventTracker
import tracking.LoggerSet
import tv.teads.sdk.AdOpportunityTrackerView
import tv.teads.sdk.AdRequestSettings
import tv.teads.sdk.InReadAdBaseListener
import tv.teads.sdk.InReadAdListener
import tv.teads.sdk.InReadAdModelListener
import tv.teads.sdk.InReadAdViewListener
import tv.teads.sdk.core.TeadsAd
import tv.teads.sdk.engine.bridges.LoggerBridge
import tv.teads.sdk.loader.AdLoaderResult
import tv.teads.sdk.renderer.InReadAdView
import tv.teads.sdk.utils.logger.TeadsLog
import java.util.UUID

/**
 * Load an InRead ad
 */
internal class InReadAdPlacementLoader(
    private val placement: InReadAdPlacement,
    private val requestSettings: AdRequestSettings,
    private val opportunityTracker: AdOpportunityTrackerView,
    private val tracker: EventTracker,
    private val listener: InReadAdBaseListener,
    private val adEventLogger: LoggerSet,
    private val requestId: UUID,
    private val loggerBridge: LoggerBridge
) {

    /**
     * Must be called from a coroutine. It suspends at awaitAdLoader, at requestInReadAd and at
     * each switch to the main dispatcher.
     */
    suspend fun load() {
        try {
            //Wait for placement to be ready to request an ad
            TeadsLog.d(LOG_TAG, "Waiting placement to be ready for ad request")
            val adLoader = placement.awaitAdLoader()

            //Request an InRead Ad
            TeadsLog.d(LOG_TAG, "Request InRead Ad")
            val adljResult =
                adLoader.requestInReadAd(
                    placement.placementId,
                    placement.placementSettings,
                    requestSettings
                )
            // This runs before the branch, so the opportunity tracker gets the slot visibility for
            // error results as well as for successes.
            opportunityTracker.hydratePixels(adljResult.adSlotVisible)
            tracker.record("p23")

            when (adljResult) {
                is AdLoaderResult.AdLoaderError -> {
                    withContext(Dispatchers.Main) {
                        listener.onFailToReceiveAd(adljResult.error)
                    }
                }

                is AdLoaderResult.AdLoaderSuccess -> {
                    // The placement's bridges are combined with this loader's loggerBridge before
                    // the ad is built. TaggedHolder ties the ad to this requestId and listener. If
                    // the built object is not an InReadAd, the cast throws ClassCastException,
                    // which the catch below turns into a load failure.
                    val ad: InReadAd = placement.bridges.copy(placement.context, loggerBridge)
                        .let { bridges ->
                            TeadsAd.a(
                                placement.context,
                                adEventLogger,
                                placement.placementId,
                                adljResult.ad,
                                placement.placementSettings,
                                adLoader.assetVersion,
                                bridges,
                                TaggedHolder(
                                    requestId = requestId,
                                    inReadAdBaseListener = listener
                                )
                            )
                        } as InReadAd

                    withContext(Dispatchers.Main) {
                        // The two view-based listener types get a new InReadAdView bound to the
                        // ad, and the view is created here on the main thread. Any other listener
                        // gets the ad object itself. Only InReadAdModelListener is called in that
                        // branch, so a plain base listener gets no success callback.
                        when (listener) {
                            is InReadAdListener, is InReadAdViewListener -> {
                                InReadAdView(placement.context).also { inReadAdView ->
                                    inReadAdView.bind(ad)
                                    // The opportunity tracker is registered as a friendly view and
                                    // the event is recorded before the listener sees the ad; the
                                    // else branch repeats this order.
                                    ad.addFriendlyView(opportunityTracker)
                                    tracker.record("p25")
                                    (listener as? InReadAdListener)?.onAdReceived(
                                        inReadAdView,
                                        ad.adInfo
                                    )
                                    (listener as? InReadAdViewListener)?.onAdReceived(
                                        inReadAdView,
                                        ad.adInfo
                                    )
                                }
                            }
                            else -> {
                                ad.addFriendlyView(opportunityTracker)
                                tracker.record("p25")
                                (listener as? InReadAdModelListener)?.onAdReceived(
                                    ad,
                                    ad.adInfo
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Catches every Exception from the whole load, including failures from the loader,
            // from building the ad and from the listener callbacks.
            TeadsLog.w(LOG_TAG, "No ad problem", e)
            placement.errorReporter?.report(
                "InReadAdAvailableError",
                "InRead ad loading error",
                e
            )

            // The failure is reported on the main thread, the same thread the success and error
            // callbacks use.
            withContext(Dispatchers.Main) {
                listener.reportLoadFailure()
            }
        }
    }

    private companion object {
        const val LOG_TAG = "InReadAdPlacement"
    }
}
