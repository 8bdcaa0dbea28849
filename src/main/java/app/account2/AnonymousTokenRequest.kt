/*
 * Gets a token for the anonymous user. It builds an MD5 secret from the anonymous id and the
 * current UTC day, then passes the id, the secret, the client credentials and a fixed scope list
 * to the user API's secret-login call.
 */
package app.account2

import com.quarilor.android.data.entities.models.TokenServer
import io.fenteno.common.md5
import io.fenteno.ext.Fenteno
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class AnonymousTokenRequest(private val repository: AuthRepository) {
    suspend operator fun invoke(): TokenServer {
        val anonymousUserId = Fenteno.getAnonymousUserId()
        val date = Date()
        val day = try {
            // The date is formatted in UTC, so the secret changes at midnight UTC rather than at
            // local midnight.
            SimpleDateFormat("yyyyMMdd", Locale.FRENCH).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(date)
        } catch (e: IllegalArgumentException) { "" }
        // The anonymous id wrapped in the current UTC day, hashed
        val secret = (day + Fenteno.getAnonymousUserId() + day).md5()
        return repository.userApi.loginWithUserSecret(
            anonymousUserId,
            secret,
            "inapp",
            repository.clientInfo.clientId,
            repository.clientInfo.clientSecret,
            "profile preferences subscriptions authorizations"
        )
    }
}
