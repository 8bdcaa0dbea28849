/*
 * Converts UserServer to and from a JSON object with the keys "authorizations", "preferences",
 * "profile" and "subscriptions". Each key has its own adapter, obtained from the Moshi instance at
 * construction: a list of strings, the nested Preferences and Profile types, and a list of
 * Subscription. fromJson hands each recognised value to its adapter, skips unknown keys and
 * records seen keys in a bit mask. That mask decides between the plain constructor and a cached
 * reflective one that applies defaults. toJson writes the four keys in a fixed order through the
 * same adapters.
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
 * [JsonAdapter] for [UserServer].
 */
class UserServerJsonAdapter(moshi: Moshi) : JsonAdapter<UserServer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("authorizations", "preferences",
        "profile", "subscriptions")

    /**
     * newParameterizedType builds the List<String> type with its element type, so Moshi returns an
     * adapter for a list whose elements are read as strings.
     */
    private val authorizationsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        PermissionUtils.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "authorizations"
    )

    /**
     * Preferences and Profile are parsed by whatever adapters this Moshi instance holds for those
     * types. Nested objects are read recursively within this adapter's fromJson call.
     */
    private val preferencesAdapter: JsonAdapter<UserServer.Preferences?> =
        moshi.adapter(UserServer.Preferences::class.java, emptySet(), "preferences")

    private val profileAdapter: JsonAdapter<UserServer.Profile?> =
        moshi.adapter(UserServer.Profile::class.java, emptySet(), "profile")

    private val subscriptionsAdapter: JsonAdapter<List<UserServer.Subscription>?> =
        moshi.adapter(PermissionUtils.newParameterizedType(List::class.java, UserServer.Subscription::class.java),
            emptySet(), "subscriptions")

    @Volatile
    private var constructorRef: Constructor<UserServer>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("UserServer").append(')')
    }

    override fun fromJson(reader: JsonReader): UserServer {
        var authorizations: List<String>? = null
        var preferences: UserServer.Preferences? = null
        var profile: UserServer.Profile? = null
        var subscriptions: List<UserServer.Subscription>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    authorizations = authorizationsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    preferences = preferencesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    profile = profileAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    subscriptions = subscriptionsAdapter.fromJson(reader)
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
            UserServer(
                authorizations = authorizations,
                preferences = preferences,
                profile = profile,
                subscriptions = subscriptions
            )
        } else {
            // The two List parameters appear as raw List because generic types are erased at
            // runtime. Their order must match UserServer's declared parameters, followed by the
            // int mask and the marker. Example: JSON with only "profile" leaves mask0 at
            // 0xfffffffb, so bits 0, 1 and 3 select defaults for the other three properties.
            val localConstructor: Constructor<UserServer> = this.constructorRef ?:
                UserServer::class.java.getDeclaredConstructor(List::class.java,
                    UserServer.Preferences::class.java, UserServer.Profile::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                authorizations,
                preferences,
                profile,
                subscriptions,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authorizations")
        authorizationsAdapter.toJson(writer, value.authorizations)
        writer.name("preferences")
        preferencesAdapter.toJson(writer, value.preferences)
        writer.name("profile")
        profileAdapter.toJson(writer, value.profile)
        writer.name("subscriptions")
        subscriptionsAdapter.toJson(writer, value.subscriptions)
        writer.endObject()
    }
}
