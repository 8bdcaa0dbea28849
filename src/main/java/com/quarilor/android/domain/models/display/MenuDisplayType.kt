/*
 * Lists the supported menu layouts by their JSON key and resolves a key to a layout, defaulting to
 * UNKNOWN.
 */
package com.quarilor.android.domain.models.display

enum class MenuDisplayType(val jsonKey: String) {

    SERVICES("menu+services"),
    CARDS("menu+cards"),
    TWO_COLUMNS("menu+two-columns"),
    UNKNOWN("")
    ;

    companion object {
        fun getMenuDisplayTypeByString(jsonKey: String?): MenuDisplayType {
            // A null key or a key that matches no constant gives UNKNOWN.
            return values().firstOrNull { it.jsonKey == jsonKey } ?: UNKNOWN
        }
    }
}
