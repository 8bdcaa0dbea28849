package ad.mediation2

import ads.parcel.AdCallbackExecutor
import org.json.JSONObject

/**
 * Answer of a native ad call: its mediation creatives, its lifetime in seconds ([ttl], -1 when the
 * answer names none), the extra parameters sent along, the ad's landing page ([clickUrl]), and the
 * call's inventory id ([adCallUrl]), date ([adCallData]) and network id ([adCallOptions]).
 */
class AdResponse(
    @JvmField var ttl: Int,
    @JvmField val creatives: Array<AdCreative>?,
    @JvmField val extraParameters: Map<String, Any?>?,
) {
    @JvmField var adCallUrl: Long = 0L
    @JvmField var adCallData: Long = 0L
    @JvmField var adCallOptions: Int = 0
    @JvmField var noAdTrackingUrl: String? = null
    @JvmField var clickUrl: String? = null
    @JvmField var selectedMediationAd: AdCreative? = null
    @JvmField var mediationAds: Array<AdCreative>? = null

    companion object {
        /**
         * Reads an answer {"ttl", "inventoryId", "adCallDate", "networkId", "noAdUrl", "clickUrl",
         * "creatives": [{"adapter", "name", "format", "params": {...}}], "extraParameters": {...}}.
         * Malformed JSON throws JSONException. [remainingTime] and [reporter] are not needed to
         * read it.
         */
        @JvmStatic
        fun parse(json: String, remainingTime: Long, reporter: AdCallbackExecutor): AdResponse {
            val root = JSONObject(json)
            val items = root.optJSONArray("creatives")
            val creatives = items?.let { array ->
                Array(array.length()) { index ->
                    val item = array.getJSONObject(index)
                    AdCreative().apply {
                        prefix = item.optString("adapter", "")
                        suffix = item.optString("name", "")
                        adType = AdType.fromCode(item.optInt("format", -1))
                        params = item.optJSONObject("params")?.let { paramsJson ->
                            HashMap(paramsJson.keys().asSequence().associateWith { paramsJson.opt(it) })
                        }
                    }
                }
            }
            val extra = root.optJSONObject("extraParameters")?.let { extraJson ->
                extraJson.keys().asSequence().associateWith { extraJson.opt(it) }
            }
            return AdResponse(root.optInt("ttl", -1), creatives, extra).apply {
                adCallUrl = root.optLong("inventoryId")
                adCallData = root.optLong("adCallDate")
                adCallOptions = root.optInt("networkId")
                noAdTrackingUrl = root.optString("noAdUrl", null)
                clickUrl = root.optString("clickUrl", null)
            }
        }
    }
}
