/*
 * MenuItem is a parcelable, JSON-mapped menu entry whose type and option style are enums, each
 * found by its JSON key.
 */
package com.quarilor.android.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class MenuItem(
    val label: String,
    val target: String?,
    val type: Type,
    val backgroundColor: String,
    val textColor: String,
    val optionStyle: OptionStyle,
    val imageId: String? = null,
    val lastUpdate: String?,
) : Parcelable {

    @JsonClass(generateAdapter = false)
    enum class Type(val jsonKey: String) {
        URL("url"),
        HIERARCHY("hierarchy"),
        ELEMENT("element"),
        UNKNOWN("");

        companion object {
            /**
             * A null or unknown key falls back to UNKNOWN, and so does an empty string, since
             * UNKNOWN's key is empty.
             */
            fun getMenuItemTypeByString(jsonKey: String?): Type =
                values().find { it.jsonKey == jsonKey } ?: UNKNOWN
        }
    }

    @JsonClass(generateAdapter = false)
    enum class OptionStyle(val jsonKey: String) {
        UNKNOWN(""),
        MENTION_LEGALES("mentions-legales"),
        POLICY("policy"),
        CGU("cgu"),
        CGV("cgv");

        companion object {
            /**
             * This matches the way Type is looked up: null, empty or unrecognised keys all yield
             * UNKNOWN.
             */
            fun getOptionStyleByString(jsonKey: String?): OptionStyle =
                values().find { it.jsonKey == jsonKey } ?: UNKNOWN
        }
    }
}
