/*
 * Maps a JSON key to a display type and falls back to UNKNOWN when the key is null or matches no
 * entry.
 */
package com.quarilor.android.domain.models.display

enum class YourPlaceDisplayType(val jsonKey: String) {
    YOUR_PLACE("yourPlace+list"),
    UNKNOWN("");

    companion object {
        fun getYourPlaceDisplayTypeByString(jsonKey: String?) =
            values().find { it.jsonKey == jsonKey }
            ?: UNKNOWN
    }
}
