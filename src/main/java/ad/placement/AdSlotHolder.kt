/*
 * Turns ad-loader JSON into an AdSlotHolder through a lazily built Moshi adapter; a JSON null
 * fails at !!.
 */
package ad.placement

import providers.LazyProviders
import tv.teads.sdk.loader.AdSlotVisible

abstract class AdSlotHolder {

    companion object {

        private val moshi by lazy(LazyProviders.adSlotMoshi)

        fun parse(json: String): AdSlotHolder {
            return moshi.adapter(AdSlotHolder::class.java).fromJson(json)!!
        }
    }

    abstract fun getAdSlotVisible (): AdSlotVisible
}
