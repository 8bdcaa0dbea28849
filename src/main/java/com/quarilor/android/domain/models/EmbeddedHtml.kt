/*
 * Article metadata of type "embedded" that carries an image, an HTML string and labels. Its parcel
 * format is image, html, the label count, and then each label's enum name.
 */
package com.quarilor.android.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.quarilor.android.data.entities.models.LabelType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmbeddedHtml(
    val image: String,
    val html: String,
    override val labels: List<LabelType>,
) : ArticleMetadata(
    type = "embedded",
    labels = labels,
) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmbeddedHtml> {
            // A null string throws on !!, and an unrecognised label name makes valueOf throw
            // IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel) = EmbeddedHtml(
                image = parcel.readString()!!,
                html = parcel.readString()!!,
                labels = List(parcel.readInt()) {
                    parcel.readString()!!.let { name ->
                        LabelType.valueOf(name)
                    }
                },
            )

            override fun newArray(size: Int): Array<EmbeddedHtml?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(image)
            writeString(html)
            // Labels are written by name so that LabelType.valueOf can restore them when reading.
            writeInt(labels.size)
            labels.forEach {
                writeString(it.name)
            }
        }
    }

    override fun describeContents() = 0
}
