package app.tracking

/** Sent to Batch when an article is shown: the title of the article's main rubric. */
class ArticleTitleEvent(title: String) : OptInEventLabel("article_title", title)
