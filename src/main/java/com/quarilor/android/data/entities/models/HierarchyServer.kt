/*
 * Holds one hierarchy node as received from the server. Every property is nullable and defaults to
 * null, so a missing JSON key and an explicit null give the same value. Moshi maps it through its
 * JSON adapter, it can be passed between Android components as a Parcelable, and its type is
 * derived on demand from path.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import app.helpers.SharedHelpers
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import data.parcel.HierarchyType
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class HierarchyServer (
    @param:Json(name = "createdAt") val createdAt: String? = null,
    @param:Json(name = "layouts") @JvmField val layouts: LayoutsServer? = null,
    @param:Json(name = "level") val level: Int? = null,
    @param:Json(name = "meta") @JvmField val meta: MetaServer? = null,
    @param:Json(name = "modules") val modules: ModulesServer? = null,
    @param:Json(name = "order") @JvmField val order: Int? = null,
    @param:Json(name = "path") @JvmField val path: String? = null,
    @param:Json(name = "redirections") val redirections: List<String>? = null,
    @param:Json(name = "request") val request: String? = null,
    @param:Json(name = "rss") val rss: Boolean? = null,
    @param:Json(name = "title") @JvmField val title: String? = null,
    @param:Json(name = "updatedAt") @JvmField val updatedAt: String? = null,
    @param:Json(name = "uri") val uri: String? = null,
    @param:Json(name = "visibility") val visibility: Boolean? = null
): Parcelable {
    /** Derives the hierarchy type from [path]. Java callers know it as getType(). */
    @JvmName("getType")
    fun parsePath(): HierarchyType {
        // Nothing is cached here, so the classification runs again on every call.
        return SharedHelpers.classifyLocation(path)
    }
}
