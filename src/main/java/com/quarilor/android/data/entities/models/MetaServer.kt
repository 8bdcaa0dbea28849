/*
 * Carries 17 optional metadata properties from the server. A generated Moshi adapter fills them
 * through the @Json key names, and writeToParcel flattens them into a Parcel. Missing keys leave
 * null, or false for the two non-null flags. The write order and the presence flags it emits form
 * the parcel layout, so reading code must follow it field for field.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import data.parcel.ServerModelCreator

@JsonClass(generateAdapter = true)
data class MetaServer(

    @Json(name = "cannot_be_main_topic")
  val cannotBeMainTopic: Boolean? = null,

  @Json(name = "image_topics_title")
  val imageTopicsTitle: String? = null,

  @Json(name = "image_topics")
  val imageTopics: String? = null,

  @Json(name = "inherit_metadata_mode")
  val inheritMetadataMode: String? = null,

  @Json(name = "params_zones")
  val paramsZones: ParamsZonesServer? = null,

  @Json(name = "ranking_mode_polling_interval")
  val rankingModePollingInterval: Int? = null,
    @Json(name = "zones_elt_mobile")
    val zonesEltMobile : String? = null,

    @Json(name = "zones_hier_mobile")
    val zonesHierMobile : String? = null,


    @Json(name = "ads")
    @JvmField val ads: HierarchyAdsServer? = null,
    @Json(name = "adsTargeting")
    @JvmField val adsTargeting: HierarchyAdsTargeting? = null,
    @Json(name = "analyticsTargeting")
    @JvmField val analyticsTargeting: HierarchyAnalyticsTargeting? = null,
    @Json(name = "color")
    val color: String? = null,
    @Json(name = "mobile_header_text_color")
    val headerTextColor: String? = null,

    @Json(name = "bookmarkable")
    val isBookmarkable: Boolean = false,

    @Json(name = "push_code")
    val pushCode: String? = null,

    @Json(name = "pushable")
    val pushable: String? = null,

    @Json(name = "hidden")
    val isHidden: Boolean = false

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = ServerModelCreator<MetaServer>(1)
    }

    /**
     * 0 means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {

        // Nullable Boolean, Int and object fields are preceded by an int flag: 0 for null, or 1
        // followed by the value. Nullable strings go straight to writeString, and the two plain
        // Booleans become 1 or 0. For example, cannotBeMainTopic = false writes 1 then 0, while
        // null writes a single 0.
        out.apply {
            if (cannotBeMainTopic == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (cannotBeMainTopic) 1 else 0)
            }
            writeString(imageTopicsTitle)
            writeString(imageTopics)
            writeString(inheritMetadataMode)
            if (paramsZones == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested object appends its own fields right after the flag, so its layout
                // becomes part of this one.
                paramsZones.writeToParcel(out, flags)
            }
            if (rankingModePollingInterval == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // For example, rankingModePollingInterval = 30 writes 1 then 30.
                writeInt(rankingModePollingInterval)
            }
            writeString(zonesEltMobile)
            writeString(zonesHierMobile)

            // ads, adsTargeting and analyticsTargeting follow the same flag-then-nested-write
            // pattern as paramsZones.
            if (ads == null) {
                writeInt(0)
            } else {
                writeInt(1)
                ads.writeToParcel(out, flags)
            }
            if (adsTargeting == null) {
                writeInt(0)
            } else {
                writeInt(1)
                adsTargeting.writeToParcel(out, flags)
            }
            if (analyticsTargeting == null) {
                writeInt(0)
            } else {
                writeInt(1)
                analyticsTargeting.writeToParcel(out, flags)
            }
            writeString(color)
            writeString(headerTextColor)
            writeInt(if (isBookmarkable) 1 else 0)
            writeString(pushCode)
            writeString(pushable)
            writeInt(if (isHidden) 1 else 0)
        }
    }

    override fun toString(): String {
        // Lists every property in declaration order, which is also the order writeToParcel uses.
        return "MetaServer(cannotBeMainTopic=$cannotBeMainTopic, imageTopicsTitle=$imageTopicsTitle, imageTopics=$imageTopics, inheritMetadataMode=$inheritMetadataMode, paramsZones=$paramsZones, rankingModePollingInterval=$rankingModePollingInterval, zonesEltMobile=$zonesEltMobile, zonesHierMobile=$zonesHierMobile, ads=$ads, adsTargeting=$adsTargeting, analyticsTargeting=$analyticsTargeting, color=$color, headerTextColor=$headerTextColor, isBookmarkable=$isBookmarkable, pushCode=$pushCode, pushable=$pushable, isHidden=$isHidden)"
    }
}
