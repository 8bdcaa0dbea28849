package com.quarilor.android.domain.models

import java.util.Comparator
import kotlin.math.abs

/**
 * Compare [Media.ImageType] with [comparator] first, then, on a tie, according to the closest height
 * comparing to the given height ([refHeight])
 */
class ClosestHeightComparator(
    private val comparator: Comparator<Media.ImageType>,
    private val refHeight: Int
) : Comparator<Media.ImageType> {
    /**
     * Height only breaks ties left by comparator. For example, with refHeight 600 and equal width
     * distances, a height of 500 (100 away) comes before 800 (200 away).
     */
    override fun compare(p0: Media.ImageType, p1: Media.ImageType): Int =
        comparator.compare(p0, p1).let { previousComparisonValue ->
            if (previousComparisonValue == 0) abs(refHeight - p0.size.height).compareTo(abs(refHeight - p1.size.height))
            else previousComparisonValue
        }
}
