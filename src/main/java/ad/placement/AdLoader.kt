/*
 * Requests ads through JavaScript. Each request method serializes both settings objects with
 * CacheTimestamp.serialize, builds an AdLoaderModule call string, evaluates it in the held
 * JsEngine, and parses the String result into an AdSlotHolder.
 */
package ad.placement

import ad.js.JsEngine
import ad.js.JsQuery
import cache.CacheTimestamp
import providers.LazyProviders
import tv.teads.sdk.AdPlacementSettings
import tv.teads.sdk.AdRequestSettings

class AdLoader (

    val jSEngine: JsEngine,
    val assetVersion: String

) {
    companion object {

        /**
         * AdPlacement builds its AdLoader through this factory.
         */
        val factory = CacheTimestamp(17, 0)

        val serializer by lazy(LazyProviders.adLoaderSerializer)
    }

    /**
     * Serialized settings are placed between single quotes, so the script receives them as string
     * literals; a non-String result fails the cast with ClassCastException.
     */
    suspend fun requestInReadAd (placementId: Int, placementSettings: AdPlacementSettings, requestSettings: AdRequestSettings): AdSlotHolder {
        return AdSlotHolder.parse((jSEngine.evaluate(JsQuery("AdLoaderModule.requestInReadAd($placementId, '${CacheTimestamp.serialize(placementSettings)}', '${CacheTimestamp.serialize(requestSettings)}')")) as String))
    }

    /**
     * Same path as requestInReadAd, calling requestNativeAd instead.
     */
    suspend fun requestNativeAd (placementId: Int, placementSettings: AdPlacementSettings, requestSettings: AdRequestSettings): AdSlotHolder {
        return AdSlotHolder.parse((jSEngine.evaluate(JsQuery("AdLoaderModule.requestNativeAd($placementId, '${CacheTimestamp.serialize(placementSettings)}', '${CacheTimestamp.serialize(requestSettings)}')")) as String))
    }
}
