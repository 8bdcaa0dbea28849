package tracking

import app.tracking.OptInEventLabel

/** Push-audience events of the sign-in flow (PushOptInManager.trackOptInChange). */
object TrackingEvent {
    /** An account was created. */
    @JvmField
    val SIGNUP_DONE = OptInEventLabel("signup", "done")
}
