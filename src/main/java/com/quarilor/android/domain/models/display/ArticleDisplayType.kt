/*
 * Maps string keys to article display types, each flagged by isGrouped. Lookup scans the constants
 * in declaration order and returns UNKNOWN when no key matches.
 */
package com.quarilor.android.domain.models.display

enum class ArticleDisplayType(val jsonKey: String?, val isGrouped: Boolean) {
    HERO("default+hero", false),
    XXL("default+xxl", false),
    XL("default+xl", false),
    S("default+s", false),
    XS("default+xs", false),
    M("default+m", true),
    M_SLIDER("slider+m", true),
    FOLDER("slider+folder", true),
    SPEAKING("slider+speaking", true),
    HORODATE("horodate+horodate", true),
    UNKNOWN(null, false);

    companion object {
        /**
         * Matching is exact and case-sensitive. A null argument equals UNKNOWN's null jsonKey, so
         * null also resolves to UNKNOWN.
         */
        fun getArticleDisplayTypeByString(jsonKey: String?): ArticleDisplayType {
            enumValues<ArticleDisplayType>().forEach {
                if (it.jsonKey == jsonKey) return it
            }
            return UNKNOWN
        }
    }
}
