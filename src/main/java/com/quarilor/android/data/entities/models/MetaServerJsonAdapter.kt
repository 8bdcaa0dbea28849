/*
 * Converts MetaServer objects to and from JSON objects with Moshi. fromJson matches each key
 * against a fixed name table, reads its value with a per-type delegate adapter and clears one bit
 * of a mask for each key it reads. When every key was read, it calls the constructor directly.
 * Otherwise it passes the mask to the reflective default-arguments constructor, so that absent
 * properties get their declared defaults. toJson writes all 17 names in table order.
 * constructorRef caches the reflected constructor across calls.
 */
package com.quarilor.android.data.entities.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [MetaServer].
 */
class MetaServerJsonAdapter(moshi: Moshi) : JsonAdapter<MetaServer>() {
    /**
     * The position of each name is the index that selectName returns, and it is also the mask bit
     * that the matching when branch clears. For example, "ads" is at index 8, so its branch clears
     * bit 0x100. Reordering this list means renumbering both the branches and the bits. Some JSON
     * names differ from the property names: "mobile_header_text_color" fills headerTextColor, and
     * "bookmarkable" fills isBookmarkable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cannot_be_main_topic",
            "image_topics_title", "image_topics", "inherit_metadata_mode", "params_zones",
            "ranking_mode_polling_interval", "zones_elt_mobile", "zones_hier_mobile", "ads",
            "adsTargeting", "analyticsTargeting", "color", "mobile_header_text_color",
            "bookmarkable", "push_code", "pushable", "hidden")
    
    /**
     * Accepts JSON null as well as true or false. The last argument names the property for Moshi's
     * error messages.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "cannotBeMainTopic")
    
    /**
     * This single nullable String adapter serves all nine string properties, not only
     * imageTopicsTitle.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "imageTopicsTitle")
    
    private val nullableParamsZonesServerAdapter: JsonAdapter<ParamsZonesServer?> =
            moshi.adapter(ParamsZonesServer::class.java, emptySet(), "paramsZones")
    
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "rankingModePollingInterval")
    
    private val nullableHierarchyAdsServerAdapter: JsonAdapter<HierarchyAdsServer?> =
            moshi.adapter(HierarchyAdsServer::class.java, emptySet(), "ads")
    
    private val nullableHierarchyAdsTargetingAdapter: JsonAdapter<HierarchyAdsTargeting?> =
            moshi.adapter(HierarchyAdsTargeting::class.java, emptySet(), "adsTargeting")
    
    private val nullableHierarchyAnalyticsTargetingAdapter: JsonAdapter<HierarchyAnalyticsTargeting?> =
            moshi.adapter(HierarchyAnalyticsTargeting::class.java, emptySet(), "analyticsTargeting")
    
    /**
     * Backs the two non-null properties, bookmarkable and hidden. A JSON null read through it
     * comes back as null, and fromJson turns that into an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
            "isBookmarkable")
    
    @Volatile
    private var constructorRef: Constructor<MetaServer>? = null
    
    override fun fromJson(reader: JsonReader): MetaServer {
        reader.beginObject()
        // Each bit cleared marks a field that was read from the JSON.
        var mask = -1
        // The mask starts with all 32 bits set. Only the low 17 bits, one per name in options, are
        // ever cleared.
        var cannotBeMainTopic: Boolean? = null
        var imageTopicsTitle: String? = null
        var imageTopics: String? = null
        var inheritMetadataMode: String? = null
        var paramsZones: ParamsZonesServer? = null
        var rankingModePollingInterval: Int? = null
        var zonesEltMobile: String? = null
        var zonesHierMobile: String? = null
        var ads: HierarchyAdsServer? = null
        var adsTargeting: HierarchyAdsTargeting? = null
        var analyticsTargeting: HierarchyAnalyticsTargeting? = null
        var color: String? = null
        var headerTextColor: String? = null
        // False is only a placeholder. If "bookmarkable" never appears, its bit stays set and the
        // default-arguments constructor replaces this value with the declared default.
        var isBookmarkable = false
        var pushCode: String? = null
        var pushable: String? = null
        var isHidden = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null still clears the bit, so the mask records that the key was
                    // present, not that it was non-null. An explicit null therefore overrides the
                    // property's default. If a key is repeated, the later value wins.
                    cannotBeMainTopic = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    imageTopicsTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    imageTopics = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    inheritMetadataMode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    paramsZones = nullableParamsZonesServerAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    rankingModePollingInterval = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    zonesEltMobile = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    zonesHierMobile = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    ads = nullableHierarchyAdsServerAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    adsTargeting = nullableHierarchyAdsTargetingAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    analyticsTargeting = nullableHierarchyAnalyticsTargetingAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    headerTextColor = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    // A JSON null for a non-null property fails here with a JsonDataException that
                    // names both the property and the JSON key.
                    isBookmarkable = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isBookmarkable", "bookmarkable", reader)
                    mask = mask and 0x2000.inv()
                }
                
                14 -> {
                    pushCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    pushable = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    isHidden = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isHidden", "hidden", reader)
                    mask = mask and 0x10000.inv()
                }
                
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // When the name is not in the table, selectName returns -1 without consuming
                    // the name. The name and then its whole value, including any nested object or
                    // array, must be skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffe0000 is the mask with exactly bits 0 to 16 cleared, meaning all 17 keys were read.
        // If only "hidden" is missing, bit 0x10000 stays set and the mask is 0xffff0000, so the
        // code takes the reflective path below.
        if (mask == 0xfffe0000.toInt()) {
            // All fields were present.
            return MetaServer(
                cannotBeMainTopic = cannotBeMainTopic,
                imageTopicsTitle = imageTopicsTitle,
                imageTopics = imageTopics,
                inheritMetadataMode = inheritMetadataMode,
                paramsZones = paramsZones,
                rankingModePollingInterval = rankingModePollingInterval,
                zonesEltMobile = zonesEltMobile,
                zonesHierMobile = zonesHierMobile,
                ads = ads,
                adsTargeting = adsTargeting,
                analyticsTargeting = analyticsTargeting,
                color = color,
                headerTextColor = headerTextColor,
                isBookmarkable = isBookmarkable,
                pushCode = pushCode,
                pushable = pushable,
                isHidden = isHidden,
            )
        }
        // Some fields were missing: the synthetic constructor applies their default values.
        val localConstructor: Constructor<MetaServer> = this.constructorRef
            ?: MetaServer::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                ParamsZonesServer::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
                HierarchyAdsServer::class.java, HierarchyAdsTargeting::class.java,
                HierarchyAnalyticsTargeting::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The constructor looked up and cached just above takes the 17 values, then the mask and a
        // null marker. Each bit still set tells Kotlin's default-arguments constructor to ignore
        // the passed value and use the parameter's default. The reflective lookup runs only while
        // constructorRef is still empty.
        return localConstructor.newInstance(
            cannotBeMainTopic,
            imageTopicsTitle,
            imageTopics,
            inheritMetadataMode,
            paramsZones,
            rankingModePollingInterval,
            zonesEltMobile,
            zonesHierMobile,
            ads,
            adsTargeting,
            analyticsTargeting,
            color,
            headerTextColor,
            isBookmarkable,
            pushCode,
            pushable,
            isHidden,
            mask,
            null,
        )
    }
    
    /**
     * Writes every property, including nulls, under the same JSON names that fromJson reads.
     * Whether a null value appears in the output is decided by the writer's serializeNulls
     * setting. A null MetaServer is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: MetaServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cannot_be_main_topic")
        nullableBooleanAdapter.toJson(writer, value.cannotBeMainTopic)
        writer.name("image_topics_title")
        nullableStringAdapter.toJson(writer, value.imageTopicsTitle)
        writer.name("image_topics")
        nullableStringAdapter.toJson(writer, value.imageTopics)
        writer.name("inherit_metadata_mode")
        nullableStringAdapter.toJson(writer, value.inheritMetadataMode)
        writer.name("params_zones")
        nullableParamsZonesServerAdapter.toJson(writer, value.paramsZones)
        writer.name("ranking_mode_polling_interval")
        nullableIntAdapter.toJson(writer, value.rankingModePollingInterval)
        writer.name("zones_elt_mobile")
        nullableStringAdapter.toJson(writer, value.zonesEltMobile)
        writer.name("zones_hier_mobile")
        nullableStringAdapter.toJson(writer, value.zonesHierMobile)
        writer.name("ads")
        nullableHierarchyAdsServerAdapter.toJson(writer, value.ads)
        writer.name("adsTargeting")
        nullableHierarchyAdsTargetingAdapter.toJson(writer, value.adsTargeting)
        writer.name("analyticsTargeting")
        nullableHierarchyAnalyticsTargetingAdapter.toJson(writer, value.analyticsTargeting)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.name("mobile_header_text_color")
        nullableStringAdapter.toJson(writer, value.headerTextColor)
        writer.name("bookmarkable")
        // The non-null Boolean properties go through the primitive adapter. The nullable ones
        // above use the boxed adapter.
        booleanAdapter.toJson(writer, value.isBookmarkable)
        writer.name("push_code")
        nullableStringAdapter.toJson(writer, value.pushCode)
        writer.name("pushable")
        nullableStringAdapter.toJson(writer, value.pushable)
        writer.name("hidden")
        booleanAdapter.toJson(writer, value.isHidden)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(MetaServer)"
}
