package views

import android.content.Context
import app.article.ArticleTitleViewItem
import com.quarilor.android.R

/**
 * Builds the rows that head a section of search results.
 */
object ViewBuilder {
    /**
     * A plain title row: black text on white, no separator and no link, like the suggestions
     * title of the search screen.
     */
    @JvmStatic
    fun buildTitle(context: Context, title: String): ArticleTitleViewItem =
        ArticleTitleViewItem(title, context.getColor(R.color.black), context.getColor(R.color.white), 0, false, null, null)
}
