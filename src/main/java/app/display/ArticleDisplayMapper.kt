package app.display

/**
 * Article display dependency of BlockDisplayMapper; none of its members survived, so it holds
 * nothing.
 */
class ArticleDisplayMapper
