/*
 * Holds one nullable string from the server, read from JSON by a generated Moshi adapter and
 * flattenable into a Parcel.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import data.parcel.ServerModelCreator

@JsonClass(generateAdapter = true)
data class MainHierarchiesServer(
  @Json(name = "www0f")
  val www0f: String? = null
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR = ServerModelCreator<MainHierarchiesServer>(0)
  }

  override fun describeContents(): Int = 0

  /**
   * The parcel holds just this one string, so reading it back must consume exactly one string.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    with(out) {
      writeString(www0f)
    }
  }

    override fun toString(): String {
        return "MainHierarchiesServer(www0f=$www0f)"
    }
}
