/*
 * Maps a Smart ad key to its type by exact match; a null or unmatched key gives UNKNOWN.
 */
package com.quarilor.android.domain.models.display

enum class SmartAdDisplayType(val jsonKey: String?) {
    BANNER("ad-smart+banner"),
    NATIVE("ad-smart+native"),
    UNKNOWN(null),
    ;

    companion object {
        fun getSmartAdDisplayTypeByString(jsonKey: String?) = values().firstOrNull { value -> value.jsonKey == jsonKey } ?: UNKNOWN
    }
}
