package managers

import app.tracking.OptInEventLabel

/** Push-audience events of the sign-in flow (PushOptInManager.trackOptInChange). */
object OptInEvent {
    /** The sign-up step was shown. */
    @JvmField
    val ENABLED = OptInEventLabel("signup", "enabled")
}
