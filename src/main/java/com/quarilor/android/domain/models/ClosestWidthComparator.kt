package com.quarilor.android.domain.models

import java.util.Comparator
import kotlin.math.abs

/**
 * Compare [Media.ImageType] according to the closest width comparing to the given width ([refWidth])
 */
class ClosestWidthComparator(private val refWidth: Int) : Comparator<Media.ImageType> {
    /**
     * A smaller gap sorts first. For example, with refWidth 800, a width of 720 (80 away) comes
     * before 1024 (224 away).
     */
    override fun compare(p0: Media.ImageType, p1: Media.ImageType) =
        abs(refWidth - p0.size.width).compareTo(abs(refWidth - p1.size.width))
}
