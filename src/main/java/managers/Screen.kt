package managers

import app.tracking.Destination

/** Screens of the sign-in flow as the audience tracker names them. */
object Screen {
    /** The sign-up step. */
    @JvmField
    val CONNECTION = Destination("login", "signup", "login_signup")
}
