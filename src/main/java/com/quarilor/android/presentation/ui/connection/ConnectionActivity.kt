package com.quarilor.android.presentation.ui.connection

import com.quarilor.android.domain.models.UserCredentials

/**
 * What the connection screens ask of the sheet that hosts their navigation (ConnectionFragment).
 */
interface ConnectionActivity {
    /** Closes the sheet, back to the screen it was opened from. */
    fun goToMainActivity()

    /** Shows the log-in step, with the credentials typed in when some are given. */
    fun goToLoginFragment(credentials: UserCredentials?)

    fun goToSignupFragment()
}
