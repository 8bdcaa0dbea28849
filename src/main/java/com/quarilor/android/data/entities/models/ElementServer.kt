/*
 * Holds one element as decoded from JSON, with every property nullable and defaulting to null so
 * that any key may be absent from the payload. The same class is Parcelable: writeToParcel emits
 * the properties in declaration order, and before ints, lists and nested objects it writes a 0/1
 * presence flag, because a Parcel cannot mark those as null by itself. Reading back goes through
 * the shared CREATOR, which has to consume values in exactly this order and flag layout.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import parcel.creators.ModelCreator

@JsonClass(generateAdapter = true)
data class ElementServer(

    @Json(name = "accessMode") val accessMode: Int? = null,
    @Json(name = "addons") @JvmField val addons: List<AddonServer>? = null,
    @Json(name = "byline") val byline: String? = null,
    @Json(name = "editings") val editings: Any? = null,
    @Json(name = "creationDate") val creationDate: String? = null,
    @Json(name = "firstPublicationDate") val firstPublicationDate: String? = null,
    @Json(name = "hierarchies") @JvmField val hierarchies: List<HierarchyServer>? = null,
    @Json(name = "id") @JvmField val id: Int? = null,
    @Json(name = "lastPublicationDate") val lastPublicationDate: String? = null,
    @Json(name = "updateDate") val updateDate: String? = null,
    @Json(name = "lead") val lead: String? = null,
    @Json(name = "mainHierarchies") @JvmField val mainHierarchies: MainHierarchiesServer? = null,
    @Json(name = "metadata") @JvmField val metadata: Metadata? = null,
    @Json(name = "modules") @JvmField val modules: ModulesServer? = null,
    @Json(name = "overline") val overline: String? = null,
    @Json(name = "profile") @JvmField val profile: String? = null,
    @Json(name = "reactionMode") val reactionMode: Int? = null,
    @Json(name = "site") val site: String? = null,
    @Json(name = "title") @JvmField val title: String? = null,
    @Json(name = "type") @JvmField val type: String? = null,
    @Json(name = "url") @JvmField val url: String? = null,
    @Json(name = "label") val label: String? = null,
    @Json(name = "target") val target: String? = null,
    @Json(name = "content") val content: List<String>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A boxed Int has no null form in a Parcel, so 0 marks null and 1 precedes the value; for
        // example, accessMode = 3 writes 1 then 3, while null writes only 0.
        if (accessMode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(accessMode)
        }
        // A list is written as flag, size, then each element's own writeToParcel output, with no
        // per-element flag because the elements are non-null; an empty list writes 1 then 0, which
        // keeps it distinct from null.
        if (addons == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(addons.size)
            for (i in addons) {
                i.writeToParcel(out, flags)
            }
        }
        // writeString encodes null itself, so the String properties need no flag.
        out.writeString(byline)
        // editings has no fixed type, so writeValue tags the value with its runtime type; this
        // only works for types that Parcel.writeValue supports.
        out.writeValue(editings)
        out.writeString(creationDate)
        out.writeString(firstPublicationDate)
        if (hierarchies == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(hierarchies.size)
            for (i in hierarchies) {
                i.writeToParcel(out, flags)
            }
        }
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(lastPublicationDate)
        out.writeString(updateDate)
        out.writeString(lead)
        // Nested objects are flagged and then write their fields inline instead of going through
        // writeParcelable, so no class name is recorded and the reader must know the type.
        if (mainHierarchies == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mainHierarchies.writeToParcel(out, flags)
        }
        if (metadata == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            metadata.writeToParcel(out, flags)
        }
        if (modules == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            modules.writeToParcel(out, flags)
        }
        out.writeString(overline)
        out.writeString(profile)
        if (reactionMode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(reactionMode)
        }
        out.writeString(site)
        out.writeString(title)
        out.writeString(type)
        out.writeString(url)
        out.writeString(label)
        out.writeString(target)
        // writeStringList handles a null list itself.
        out.writeStringList(content)
    }

    companion object {
        /**
         * Reading is left to ModelCreator built with 16, whose meaning lies in that class; the
         * unchecked cast only retypes it for the static CREATOR field that Android looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ElementServer> = ModelCreator(16) as Parcelable.Creator<ElementServer>
    }
}
