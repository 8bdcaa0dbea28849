package app.display

/** The Smart ad placement of a block: site, page and format ids and the targeting string. */
data class SmartAdParams(
    val siteId: Long,
    val pageId: Long,
    val formatId: Long,
    val qualificationParams: String,
)
