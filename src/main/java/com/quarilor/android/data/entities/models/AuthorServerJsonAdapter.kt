/*
 * Converts AuthorServer to and from JSON objects with Moshi. Reading walks the object key by key,
 * sends each known key to a delegate adapter and clears that key's bit in a mask, skipping unknown
 * keys. If all eight keys appeared, the plain constructor runs. Otherwise a reflectively found
 * Kotlin defaults constructor receives the mask, so absent properties take their declared
 * defaults. Writing emits all eight keys in a fixed order.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types as PermissionUtils

/**
 * Moshi adapter for [AuthorServer].
 */
@Suppress("ConstructorParameterNaming")
class AuthorServerJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorServer>() {

    /**
     * Key order here fixes the indexes selectName returns, so it must stay in step with the when
     * branches and mask bits in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("byline", "extra", "firstName", "image", "lastName", "role", "sites", "slug")

    /**
     * One adapter serves all five string properties.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "byline")
    private val extraServerAdapter: JsonAdapter<ExtraServer?> =
        moshi.adapter(ExtraServer::class.java, emptySet(), "extra")
    /**
     * Delegate for List<String>, built as a parameterized MutableList type so Moshi resolves a
     * collection adapter for it.
     */
    private val sitesAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            PermissionUtils.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(),
            "sites",
        )

    /**
     * Cached defaults constructor; Volatile makes one thread's lookup visible to others, though
     * concurrent first calls may each look it up before the cache is set.
     */
    @Volatile
    private var constructorRef: Constructor<AuthorServer>? = null

    override fun fromJson(reader: JsonReader): AuthorServer? {
        // Fails unless the next token opens an object, so a JSON null is not accepted here.
        reader.beginObject()
        var byline: String? = null
        var extra: ExtraServer? = null
        var firstName: String? = null
        var image: String? = null
        var lastName: String? = null
        var role: String? = null
        var sites: List<String>? = null
        var slug: String? = null
        // Bits still set in mask mark properties absent from the JSON; those take their defaults.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    byline = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    extra = extraServerAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    image = stringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    role = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    sites = sitesAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    slug = stringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> Unit
            }
        }
        reader.endObject()

        // 0xff.inv() means all eight low bits were cleared, so every key appeared. For JSON
        // holding only slug, mask is -1 and 0x80.inv(), leaving 0x7f set, so the defaults path
        // fills the other seven.
        return if (mask == 0xff.inv()) {
            AuthorServer(byline, extra, firstName, image, lastName, role, sites, slug)
        } else {
            val ctor = constructorRef ?: AuthorServer::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    ExtraServer::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    kotlin.jvm.internal.DefaultConstructorMarker::class.java,
                )
                .also { constructorRef = it }
            // The trailing mask and null fill the Int and DefaultConstructorMarker parameters
            // looked up above.
            ctor.newInstance(
                byline, extra, firstName, image, lastName, role, sites, slug, mask, null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthorServer?) {
        // Null input is refused; callers that need null output wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is named and handed to its adapter, null values included, in the same
        // order as options.
        writer.beginObject()
        writer.name("byline")
        stringAdapter.toJson(writer, value.byline)
        writer.name("extra")
        extraServerAdapter.toJson(writer, value.extra)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("role")
        stringAdapter.toJson(writer, value.role)
        writer.name("sites")
        sitesAdapter.toJson(writer, value.sites)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthorServer)"
}
