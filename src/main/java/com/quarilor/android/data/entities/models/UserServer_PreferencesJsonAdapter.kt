/*
 * Converts UserServer.Preferences to and from a JSON object with the keys "editions",
 * "newsletters", "pushs" and "topics". Editions and topics use list adapters for their nested
 * element types, while newsletters and pushs share one list-of-strings adapter. fromJson fills
 * four local lists and clears a mask bit for each key found. It builds the object directly when
 * all four keys were present, otherwise through a cached reflective constructor that supplies
 * defaults. toJson writes the keys in the same order, mapping pushPreferences back to "pushs".
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.Types as PermissionUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [UserServer.Preferences].
 */
class UserServer_PreferencesJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserServer.Preferences>() {
    /**
     * Index 2, "pushs", feeds the pushPreferences property. Renaming the key here changes which
     * JSON name is recognised but not what toJson writes, so both places must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("editions", "newsletters",
        "pushs", "topics")

    private val editionsAdapter: JsonAdapter<List<UserServer.Preferences.Edition>?> =
        moshi.adapter(PermissionUtils.newParameterizedType(List::class.java, UserServer.Preferences.Edition::class.java),
            emptySet(), "editions")

    /**
     * One adapter serves both newsletters and pushs because both are lists of strings.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        PermissionUtils.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "newsletters"
    )

    private val topicsAdapter: JsonAdapter<List<UserServer.Preferences.Topic>?> =
        moshi.adapter(PermissionUtils.newParameterizedType(List::class.java, UserServer.Preferences.Topic::class.java),
            emptySet(), "topics")

    @Volatile
    private var constructorRef: Constructor<UserServer.Preferences>? = null

    /**
     * Capacity 44 equals the result's length: 21 prefix characters, 22 for
     * "UserServer.Preferences" and the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("UserServer.Preferences").append(')')
    }

    override fun fromJson(reader: JsonReader): UserServer.Preferences {
        var editions: List<UserServer.Preferences.Edition>? = null
        var newsletters: List<String>? = null
        var pushPreferences: List<String>? = null
        var topics: List<UserServer.Preferences.Topic>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    editions = editionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    newsletters = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null here stores null and still clears bit 2, so the explicit null
                    // wins over the property's default.
                    pushPreferences = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    topics = topicsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark properties absent from the JSON; those use their defaults.
        return if (mask0 == 0xfffffff0.toInt()) {
            UserServer.Preferences(
                editions = editions,
                newsletters = newsletters,
                pushPreferences = pushPreferences,
                topics = topics
            )
        } else {
            // All four list parameters are passed as raw List because element types are erased at
            // runtime. Example: an object with only "editions" and "topics" gives mask0 =
            // 0xfffffff6, leaving bits 1 and 2 set, so newsletters and pushPreferences take their
            // defaults.
            val localConstructor: Constructor<UserServer.Preferences> = this.constructorRef ?:
                UserServer.Preferences::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                editions,
                newsletters,
                pushPreferences,
                topics,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserServer.Preferences?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("editions")
        editionsAdapter.toJson(writer, value.editions)
        writer.name("newsletters")
        stringListAdapter.toJson(writer, value.newsletters)
        writer.name("pushs")
        stringListAdapter.toJson(writer, value.pushPreferences)
        writer.name("topics")
        topicsAdapter.toJson(writer, value.topics)
        writer.endObject()
    }
}
