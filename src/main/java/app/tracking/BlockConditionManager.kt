package app.tracking

import com.quarilor.android.domain.models.ArticleType

/**
 * Evaluates the display conditions of zones, blocks and ads against the current article context:
 * the slot position, whether the article is in subscriber mode, and its type.
 *
 * A condition list holds when it is null or empty, or when every condition in it holds. One
 * condition is "subscriber", "position=N" or an article type key such as "ART:LIVE:"; a leading
 * "!" negates it.
 */
class BlockConditionManager {
    private var position: Int = 1
    private var subscriberMode: Boolean = false
    private var articleType: ArticleType = ArticleType.UNKNOWN

    fun setArticleContext(position: Int, subscriberMode: Boolean, articleType: ArticleType) {
        this.position = position
        this.subscriberMode = subscriberMode
        this.articleType = articleType
    }

    fun isAllowed(conditions: List<String>?): Boolean =
        conditions.isNullOrEmpty() || conditions.all { holds(it) }

    private fun holds(condition: String): Boolean = when {
        condition.startsWith("!") -> !holds(condition.substring(1))
        condition == "subscriber" -> subscriberMode
        condition.startsWith("position=") -> condition.substringAfter('=').toIntOrNull() == position
        else -> articleType != ArticleType.UNKNOWN && articleType.jsonKey == condition
    }
}
