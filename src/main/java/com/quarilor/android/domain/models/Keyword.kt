/*
 * Keyword is a Parcelable, JSON-mapped data class whose equality and hash both read the variants
 * array by content, so two keywords with equal fields and equal variant lists count as the same
 * key in sets and maps.
 */
package com.quarilor.android.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class Keyword(
    val slug: String,
    val label: String,
    val family: String,
    val variants: Array<String>
) : Parcelable {

    // The variants array is compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument or an object of another class is rejected before the cast below.
        if (javaClass != other?.javaClass) return false

        other as Keyword

        if (slug != other.slug) return false
        if (label != other.label) return false
        if (family != other.family) return false
        if (!variants.contentEquals(other.variants)) return false

        return true
    }

    /**
     * Mixes the four field hashes with the usual 31 multiplier; contentHashCode keeps the hash in
     * step with equals, so equal keywords always hash alike.
     */
    override fun hashCode(): Int {
        var result = slug.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + family.hashCode()
        result = 31 * result + variants.contentHashCode()
        return result
    }
}
