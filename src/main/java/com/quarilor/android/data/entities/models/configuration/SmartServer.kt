/*
 * Holds two interstitial settings and a site id from the configuration, all of them nullable, and
 * the generated adapter fills it from JSON. writeToParcel flattens it as one presence flag per
 * property, followed by the value when it is present. The nested InterstitialServer objects write
 * their own fields inline into the same parcel.
 */
package com.quarilor.android.data.entities.models.configuration

import android.os.Parcel
import android.os.Parcelable
import data.parcel.ServerModelCreator
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Smart from configuration
 */
@JsonClass(generateAdapter = true)
data class SmartServer(
        @Json(name = "interstitial") @JvmField val interstitial: InterstitialServer? = null,
        @Json(name = "interstitialNavigation") val interstitialNavigation: InterstitialServer? = null,
        @Json(name = "siteId") val siteId: Long? = null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.apply {
            if(interstitial == null) {
                writeInt(0)
            } else {
                writeInt(1)
                interstitial.writeToParcel(this, flag)
            }
            if (interstitialNavigation == null) {
                writeInt(0)
            } else {
                writeInt(1)
                interstitialNavigation.writeToParcel(this, flag)
            }
            // siteId is written as an int flag followed by a long, so a reader must take the int
            // before the long.
            if (siteId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(siteId)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartServer> = ServerModelCreator(28)
    }
}
