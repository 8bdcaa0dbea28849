/*
 * Lists the article kinds recognised in data, each with the string that identifies it.
 */
package com.quarilor.android.domain.models

enum class ArticleType(val jsonKey: String) {
    ARTICLE("ART:"),
    ARTICLE_PUB("ART:PUB:"),
    ARTICLE_LEG("ART:LEG:"),
    ARTICLE_FOL("ART:FOL:"),
    ARTICLE_LIVE("ART:LIVE:"),
    UNKNOWN("");

    companion object {
        /**
         * Compares against each key exactly, so null or "ART:PUB" without the trailing colon gives
         * UNKNOWN.
         */
        fun getArticleTypeByString(jsonString: String?): ArticleType {
            values().forEach {
                if (it.jsonKey == jsonString) return it
            }

            return UNKNOWN
        }
    }
}
