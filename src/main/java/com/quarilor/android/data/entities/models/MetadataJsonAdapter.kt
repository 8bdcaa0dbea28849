/*
 * Reads and writes Metadata JSON objects. fromJson dispatches each known key to a delegate
 * adapter, skips unknown keys and leaves absent keys null. Absent keys need no special handling
 * because all of Metadata's defaults are null. The two list adapters are built from parameterized
 * types made by Moshi's Types, imported here under the alias PermissionUtils. The same adapter is
 * shared by both targeting properties. toJson writes the four keys in the same order as the name
 * table.
 */
package com.quarilor.android.data.entities.models

import data.parcel.AdsTargeting
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types as PermissionUtils

/**
 * [JsonAdapter] for [Metadata].
 */
class MetadataJsonAdapter(moshi: Moshi) : JsonAdapter<Metadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("labels", "adsTargeting",
            "analyticsTargeting", "accessConditions")
    
    /**
     * Building the type List<LabelServer> lets Moshi return a collection adapter that reads each
     * element with the LabelServer adapter.
     */
    private val nullableListOfLabelServerAdapter: JsonAdapter<List<LabelServer>?> =
            moshi.adapter(PermissionUtils.newParameterizedType(List::class.java,
            LabelServer::class.java), emptySet(), "labels")
    
    /**
     * Both adsTargeting and analyticsTargeting are AdsTargeting values, so fromJson and toJson use
     * this one adapter for both keys.
     */
    private val nullableAdsTargetingAdapter: JsonAdapter<AdsTargeting?> =
            moshi.adapter(AdsTargeting::class.java, emptySet(), "adsTargeting")
    
    /**
     * Reads a JSON array of strings, or null, into List<String>.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(PermissionUtils.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "accessConditions")
    
    override fun fromJson(reader: JsonReader): Metadata {
        reader.beginObject()
        var labels: List<LabelServer>? = null
        var adsTargeting: AdsTargeting? = null
        var analyticsTargeting: AdsTargeting? = null
        var accessConditions: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> labels = nullableListOfLabelServerAdapter.fromJson(reader)
                1 -> adsTargeting = nullableAdsTargetingAdapter.fromJson(reader)
                2 -> analyticsTargeting = nullableAdsTargetingAdapter.fromJson(reader)
                3 -> accessConditions = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is not consumed by selectName, so it is skipped along with
                    // its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that was absent or null leaves its property null, which is also its default.
        return Metadata(
            labels = labels,
            adsTargeting = adsTargeting,
            analyticsTargeting = analyticsTargeting,
            accessConditions = accessConditions,
        )
    }
    
    /**
     * Writes all four keys, with null properties left to the writer's null handling. A null
     * Metadata throws NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value: Metadata?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("labels")
        nullableListOfLabelServerAdapter.toJson(writer, value.labels)
        writer.name("adsTargeting")
        nullableAdsTargetingAdapter.toJson(writer, value.adsTargeting)
        writer.name("analyticsTargeting")
        nullableAdsTargetingAdapter.toJson(writer, value.analyticsTargeting)
        writer.name("accessConditions")
        nullableListOfStringAdapter.toJson(writer, value.accessConditions)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(Metadata)"
}
