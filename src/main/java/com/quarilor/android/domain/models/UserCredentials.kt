/*
 * Mutable holder pairing a login email with its password.
 */
package com.quarilor.android.domain.models

data class UserCredentials(
    var email: String = "",
    var password: String = ""
)
