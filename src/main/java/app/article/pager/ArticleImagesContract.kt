package app.article.pager

/**
 * What the image pages ask of the screen showing them.
 */
interface ArticleImagesContract {
    /** Gets the screen ready to close: system bars and legends back in view. */
    fun prepareExit()

    /** A tap on an image: the system bars and the legends are shown or hidden. */
    fun onImageClicked()
}
