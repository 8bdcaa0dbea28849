package tracking

import app.tracking.Destination

/**
 * Screens of the account area as the audience tracker names them.
 */
object AnalyticsScreen {
    /** The favorites screen (topics and towns followed). */
    @JvmField
    val FAVORITES = Destination("account", "favorites", "account_favorites")
}
