/*
 * Wraps search suggestions as a zone element that is always valid and renders as one
 * SearchViewItem.
 */
package com.quarilor.android.domain.models.display

import android.content.Context
import app.article.SearchViewItem
import app.article.ViewItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchDisplay(
    val suggestions: List<SuggestionDisplay>,
) : Element() {
    /**
     * Valid even when suggestions is empty.
     */
    override fun isValid(): Boolean = true

    /**
     * context and isLast are unused; the suggestions and three colors pass straight through.
     */
    override fun toZoneViewItem(
        context: Context,
        textColor: Int,
        bgColor: Int,
        separatorColor: Int,
        isLast: Boolean,
    ): ArrayList<ViewItem> =
        arrayListOf(
            SearchViewItem(suggestions, textColor, bgColor, separatorColor),
        )
}
