/*
 * Holds ad placement ids and targeting. isEqualTo compares them field by field with a
 * PlacementKey, treating a null key as unequal and a null tag as empty.
 */
package com.quarilor.android.domain.models

import ad.mediation2.PlacementKey

data class SmartConfigBundle(
    val siteId: Long,
    val pageId: Long,
    val formatId: Long,
    val targeting: String
) {
    fun isEqualTo(configuration: PlacementKey?): Boolean =
        configuration?.version == siteId
                && configuration.refreshMs == pageId
                && configuration.floorPrice == formatId
                && (configuration.tag ?: "") == targeting
}
