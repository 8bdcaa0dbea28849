/*
 * Base for ad placements. Construction starts SDK initialization on the main dispatcher and two
 * independent IO jobs: one runs the advertising-id step, the other builds the AdLoader through
 * AdLoader.factory, copies its asset version to analytics and logs a performance mark.
 * awaitAdLoader joins both IO jobs before reading adLoader; SDK initialization is never awaited
 * here.
 */
package ad.placement

import analytics.ASDKAnalytic
import android.content.Context
import bridge.NativeBridge
import com.google.android.gms.internal.ads.rj_2
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import startup.SdkInit
import tv.teads.sdk.AdPlacementSettings
import tv.teads.sdk.engine.bridges.Bridges
import tv.teads.sdk.utils.logger.TeadsLog

abstract class AdPlacement(
    val context: Context,
    val placementSettings: AdPlacementSettings,
    val sdkBridge: Bridges,
    val analytics: ASDKAnalytic?
){
    /**
     * Null until adLoaderJob assigns it, so read it through awaitAdLoader.
     */
    var adLoader: AdLoader? = null
    val advertisingIdsJob: Job
    val adLoaderJob: Job

    init {
        CoroutineScope(AppDispatchers.main).launch {
            SdkInit.initialize(context, analytics)
        }

        TeadsLog.d("AdPlacement", "Init advertising ids and adLoader...")
        advertisingIdsJob = CoroutineScope(AppDispatchers.io).launch {
            rj_2.y.m(context)
            TeadsLog.d("AdPlacement", "Init - Advertising ids OK")
        }

        adLoaderJob = CoroutineScope(AppDispatchers.io).launch {
            adLoader = AdLoader.factory.createAdLoader(context, placementSettings, sdkBridge, analytics)
            analytics?.assetVersion = adLoader?.assetVersion

            sdkBridge.loggerBridge.performance("p11")
            TeadsLog.d("AdPlacement", "Init - AdLoader OK")
        }
    }

    suspend fun awaitAdLoader(): AdLoader {
        NativeBridge.joinAll(advertisingIdsJob, adLoaderJob)
        // If the job left adLoader null, callers get a RuntimeException rather than null.
        return adLoader ?: throw RuntimeException("Failed to instantiate adLoader")
    }
}
