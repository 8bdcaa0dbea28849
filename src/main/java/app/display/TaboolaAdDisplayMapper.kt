package app.display

import app.tracking.AccessConditionChecker
import bb.ArticleUrlConfig

/**
 * What a Taboola block needs beside the block itself: whether the user may read the article, and
 * the site address its links start with.
 */
class TaboolaAdDisplayMapper(
    val accessChecker: AccessConditionChecker,
    val articleUrlConfig: ArticleUrlConfig,
)
