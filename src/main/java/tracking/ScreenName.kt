package tracking

import app.tracking.Destination

/**
 * Screens of the sign-in flow as the audience tracker names them (the e-mail step is
 * app.tracking.LoginEmailDestination).
 */
object ScreenName {
    /** The log-in step (password). */
    @JvmField
    val LOGIN = Destination("login", "password", "login_password")
}
