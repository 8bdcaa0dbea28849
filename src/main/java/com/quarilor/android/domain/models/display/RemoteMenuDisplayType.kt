/*
 * Maps a remote-menu key string to its type by exact match; a null or unmatched key gives UNKNOWN.
 */
package com.quarilor.android.domain.models.display

enum class RemoteMenuDisplayType(val jsonKey: String) {
    MAIN_MENU("remote-menu+main-menu"),
    QUICK_ACTIONS("remote-menu+quick-actions"),
    UNKNOWN("")
    ;

    companion object {
        fun getRemoteMenuDisplayTypeByString(jsonKey: String?) =
            values().firstOrNull { value -> value.jsonKey == jsonKey } ?: UNKNOWN
    }
}
