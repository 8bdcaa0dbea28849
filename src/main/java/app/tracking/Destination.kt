package app.tracking

/**
 * A screen as the audience tracker names it: its chapters and its page name.
 */
open class Destination @JvmOverloads constructor(
    val chapter1: String,
    val chapter2: String?,
    val pageName: String,
    val chapter3: String? = null,
)
