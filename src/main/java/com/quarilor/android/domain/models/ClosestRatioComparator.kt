package com.quarilor.android.domain.models

import java.util.Comparator
import kotlin.math.abs

/**
 * Compare [Media.ImageType] according to the closest ratio comparing to the given ratio ([refRatio])
 */
class ClosestRatioComparator(private val refRatio: Double) : Comparator<Media.ImageType> {
    /**
     * A smaller distance sorts first. For example, with refRatio 1.5, a ratio of 1.33 (0.17 away)
     * comes before 2.0 (0.5 away).
     */
    override fun compare(p0: Media.ImageType, p1: Media.ImageType) =
        abs(refRatio - p0.ratio).compareTo(abs(refRatio - p1.ratio))
}
