/*
 * Carries an ad request's settings as one value that can cross process boundaries through a
 * Parcel. The constructor takes every field and turns three nullable inputs into empty containers.
 * equals and hashCode compare by content, and writeToParcel writes each property under a numbered
 * id between beginHeader and finishHeader. CREATOR is the static entry point Android uses to
 * rebuild instances.
 */
package ads.parcel

import android.location.Location
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import base.ParcelableBase
import creator.ParcelCreator
import util.BundleUtils
import writer.ParcelWriter
import java.util.ArrayList
import java.util.Arrays

/**
 * Parcelable ad request with its targeting and content fields.
 */
class AdRequestParcel(
  val version: Int,
  val timestamp: Long,
  extras: Bundle?,
  val requestType: Int,
  val keywords: List<String>?,
  val testMode: Boolean,
  val orientation: Int,
  val manualImpressions: Boolean,
  val contentUrl: String?,
  val publisherInfo: PublisherInfoParcel?,
  val location: Location?,
  val publisherId: String?,
  customTargeting: Bundle?,
  val contentBundle: Bundle?,
  val contentKeywords: List<String>?,
  val contentTitle: String?,
  val contentAuthor: String?,
  val forceRefresh: Boolean,
  val adSize: AdSizeParcel?,
  val adType: Int,
  val adUnitId: String?,
  excludedIds: List<String>?,
  val priority: Int,
  val sessionId: String?) : ParcelableBase() {

  /**
   * A null argument becomes an empty Bundle, and customTargeting and excludedIds below do the
   * same, so these three properties are never null even when callers pass null.
   */
  val extras = extras ?: Bundle()
  val customTargeting = customTargeting ?: Bundle()
  val excludedIds = excludedIds ?: ArrayList()

  companion object {
    // Android looks up a static field named CREATOR to rebuild a Parcelable, and @JvmField exposes
    // the property as that field; the cast is unchecked, hence the suppression.
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR = ParcelCreator(20) as Parcelable.Creator<AdRequestParcel>
  }

  override fun equals(other: Any?): Boolean {
    if (other is AdRequestParcel) {
      // Bundles are compared through BundleUtils.bundlesEqual, while every other field uses Kotlin
      // ==, which calls equals and treats two nulls as equal.
      return version == other.version &&
          timestamp == other.timestamp &&
          BundleUtils.bundlesEqual(extras, other.extras) &&
          requestType == other.requestType &&
          keywords == other.keywords &&
          testMode == other.testMode &&
          orientation == other.orientation &&
          manualImpressions == other.manualImpressions &&
          contentUrl == other.contentUrl &&
          publisherInfo == other.publisherInfo &&
          location == other.location &&
          publisherId == other.publisherId &&
          BundleUtils.bundlesEqual(customTargeting, other.customTargeting) &&
          BundleUtils.bundlesEqual(contentBundle, other.contentBundle) &&
          contentKeywords == other.contentKeywords &&
          contentTitle == other.contentTitle &&
          contentAuthor == other.contentAuthor &&
          forceRefresh == other.forceRefresh &&
          adType == other.adType &&
          adUnitId == other.adUnitId &&
          excludedIds == other.excludedIds &&
          priority == other.priority &&
          sessionId == other.sessionId
    }
    // Null or an object of any other type is never equal.
    return false
  }

  override fun hashCode(): Int {
    // Hashes only fields that equals also compares and leaves out the three bundles, so equal
    // requests still get the same hash; element order matters because Arrays.hashCode folds each
    // element's hash in turn.
    return Arrays.hashCode(arrayOf(
        version,
        timestamp,
        requestType,
        keywords,
        testMode,
        orientation,
        manualImpressions,
        contentUrl,
        publisherInfo,
        location,
        publisherId,
        contentKeywords,
        contentTitle,
        contentAuthor,
        forceRefresh,
        adType,
        adUnitId,
        excludedIds,
        priority,
        sessionId
    ))
  }

  // Each field is written under its numbered id inside an object header
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // beginHeader returns the start position that finishHeader needs, so the two calls must
    // enclose every field write.
    val start = ParcelWriter.beginHeader(parcel, 20293)
    // Ids 1 to 24 follow constructor parameter order, and renumbering one changes where that
    // property is written.
    ParcelWriter.writeInt(parcel, 1, version)
    ParcelWriter.writeLong(parcel, 2, timestamp)
    ParcelWriter.writeBundle(parcel, 3, extras)
    ParcelWriter.writeInt(parcel, 4, requestType)
    ParcelWriter.writeList(parcel, 5, keywords)
    ParcelWriter.writeBoolean(parcel, 6, testMode)
    ParcelWriter.writeInt(parcel, 7, orientation)
    ParcelWriter.writeBoolean(parcel, 8, manualImpressions)
    ParcelWriter.writeString(parcel, 9, contentUrl)
    ParcelWriter.writeParcelable(parcel, 10, publisherInfo, flags)
    ParcelWriter.writeParcelable(parcel, 11, location, flags)
    ParcelWriter.writeString(parcel, 12, publisherId)
    ParcelWriter.writeBundle(parcel, 13, customTargeting)
    ParcelWriter.writeBundle(parcel, 14, contentBundle)
    ParcelWriter.writeList(parcel, 15, contentKeywords)
    ParcelWriter.writeString(parcel, 16, contentTitle)
    ParcelWriter.writeString(parcel, 17, contentAuthor)
    ParcelWriter.writeBoolean(parcel, 18, forceRefresh)
    ParcelWriter.writeParcelable(parcel, 19, adSize, flags)
    ParcelWriter.writeInt(parcel, 20, adType)
    ParcelWriter.writeString(parcel, 21, adUnitId)
    ParcelWriter.writeList(parcel, 22, excludedIds)
    ParcelWriter.writeInt(parcel, 23, priority)
    ParcelWriter.writeString(parcel, 24, sessionId)
    ParcelWriter.finishHeader(parcel, start)
  }
}
