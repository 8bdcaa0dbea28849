package com.quarilor.android.domain.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Size

/**
 * Where the images of the configuration live. Both patterns are appended to [mediaBaseUrl] and
 * may hold the placeholders {id} (image id), {format} (the [ImageType] key, image pattern only)
 * and {updatedAt} (last update of the content, used to refresh cached images).
 * Stored embedded in the configuration row, one column per property.
 */
data class Media(
    val mediaBaseUrl: String,
    val imageUrlPattern: String,
    val originalMediaUrlPattern: String,
) : Parcelable {

    /**
     * Image formats the media server crops to. [jsonKey] is the key a block's "context" arg
     * names; [size] is the size of the cropped image.
     */
    enum class ImageType(val jsonKey: String, val size: Size) {
        SQUARE_S("square-s", Size(300, 300)),
        SQUARE_L("square-l", Size(800, 800)),
        LANDSCAPE_S("landscape-s", Size(480, 270)),
        LANDSCAPE_M("landscape-m", Size(960, 540)),
        LANDSCAPE_L("landscape-l", Size(1440, 810)),
        PORTRAIT("portrait", Size(600, 800));

        /** Width divided by height, e.g. 16/9 for the landscape formats. */
        val ratio: Double
            get() = size.width.toDouble() / size.height
    }

    /** URL of the uncropped image, null without an id. */
    fun getOriginalUrl(imageId: String?, lastUpdate: String?): String? {
        if (imageId.isNullOrBlank()) return null
        return mediaBaseUrl + fill(originalMediaUrlPattern, imageId, null, lastUpdate)
    }

    /** URL of the image cropped to [imageType], null without an id. */
    fun getImageUrl(imageType: ImageType, imageId: String?, lastUpdate: String?): String? {
        if (imageId.isNullOrBlank()) return null
        return mediaBaseUrl + fill(imageUrlPattern, imageId, imageType.jsonKey, lastUpdate)
    }

    /**
     * URL of the format that best fits a view of [width] x [height] pixels: the closest ratio
     * first, then the closest width, then the closest height. Without a usable size the original
     * image is given.
     */
    fun getImageUrl(context: Context, imageId: String?, lastUpdate: String?, width: Int, height: Int): String? {
        if (width <= 0 || height <= 0) return getOriginalUrl(imageId, lastUpdate)
        val byRatioThenWidth = ClosestRatioComparator(width.toDouble() / height)
            .then(ClosestWidthComparator(width))
        val imageType = ImageType.entries.minWith(ClosestHeightComparator(byRatioThenWidth, height))
        return getImageUrl(imageType, imageId, lastUpdate)
    }

    private fun fill(pattern: String, imageId: String, format: String?, lastUpdate: String?): String =
        pattern.replace("{id}", imageId)
            .replace("{format}", format.orEmpty())
            .replace("{updatedAt}", lastUpdate.orEmpty())

    override fun describeContents(): Int = 0

    /** The three strings in constructor order; CREATOR reads them back the same way. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mediaBaseUrl)
        out.writeString(imageUrlPattern)
        out.writeString(originalMediaUrlPattern)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Media> = object : Parcelable.Creator<Media> {
            override fun createFromParcel(parcel: Parcel): Media =
                Media(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<Media?> = arrayOfNulls(size)
        }
    }
}
