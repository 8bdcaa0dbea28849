package app.ads

import com.quarilor.android.data.entities.models.HierarchyAdsConfigServer
import com.quarilor.android.domain.models.AdGamConfig
import com.quarilor.android.domain.models.AdSmartConfig
import com.quarilor.android.domain.models.AdTaboolaConfig
import com.quarilor.android.domain.models.AdsConfig

/**
 * Maps a hierarchy's ad configuration from the server model to the domain model.
 */
object AdsConfigMapper {

    /**
     * Each part is kept only when the server gave its values; the rubric targeting becomes the
     * "pub_rubrique=value;" segment.
     */
    @JvmStatic
    fun toAdsConfig(server: HierarchyAdsConfigServer): AdsConfig = AdsConfig(
        gam = server.gam?.adUnitCodes?.let { AdGamConfig(it) },
        smart = server.smart?.pageId?.let { AdSmartConfig(it) },
        taboola = server.taboola?.pageType?.let { AdTaboolaConfig(it) },
        targeting = server.targeting?.pubRubrique?.let { "pub_rubrique=$it;" },
    )
}
