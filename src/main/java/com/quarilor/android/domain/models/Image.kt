/*
 * Image metadata for an article, with a subtitle built from legend and credits. It can be read
 * from JSON and passed in a Parcel, and the hand-written writeToParcel and Creator must agree on
 * field order.
 */
package com.quarilor.android.domain.models

import android.os.Parcel
import android.os.Parcelable

import com.quarilor.android.data.entities.models.LabelType

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Image(
  public val id: String? = null,
  public val url: String? = null,
  public val legend: String? = null,
  public val credits: String? = null,
  override val labels: List<LabelType>
) : ArticleMetadata(
    type = "image",
    labels = labels
) {
  /**
   * Example: legend "Map" and credits "Staff" give "Map Staff". With no legend it is just "Staff",
   * and with no credits it is "Map " with a trailing space.
   */
  public val subtitle: String
    get() = (legend?.plus(" ") ?: "") + (credits ?: "")

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(url)
    out.writeString(legend)
    out.writeString(credits)
    // Labels are written as a count followed by one enum name each. The type is not written
    // because the constructor always passes "image".
    out.writeInt(labels.size)
    labels.forEach {
      out.writeString(it.name)
    }
  }

  override fun describeContents(): Int = 0

  public class Creator : Parcelable.Creator<Image> {
    public override fun createFromParcel(parcel: Parcel): Image = Image(parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(),
        mutableListOf<LabelType>().also { list ->
          repeat(times = parcel.readInt()) {
            // Reads in the order writeToParcel wrote: four strings, the count, then each name
            // turned back into its enum constant.
            list.add(LabelType.valueOf(parcel.readString()))
          }
        })

    public override fun newArray(size: Int): Array<Image?> = arrayOfNulls<Image?>(size)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<Image> = Creator()
  }
}
