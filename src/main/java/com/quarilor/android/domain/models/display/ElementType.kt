/*
 * Resolves element type strings to ElementType constants by exact, case-sensitive match, falling
 * back to UNKNOWN.
 */
package com.quarilor.android.domain.models.display

enum class ElementType(val jsonKey: String) {
    ELEMENT("element"),
    MENU_ITEM("menu.item"),
    MENU("menu"),
    AD_SMART("ad-smart"),
    IMAGE("image"),
    UNKNOWN("")
    ;

    companion object {
        /**
         * Every jsonKey is a non-null String, so a null argument never matches and falls through
         * to UNKNOWN.
         */
        fun getElementTypeByString(jsonString: String?): ElementType {
            enumValues<ElementType>().forEach {
                if (it.jsonKey == jsonString) return it
            }
            return UNKNOWN
        }
    }
}
