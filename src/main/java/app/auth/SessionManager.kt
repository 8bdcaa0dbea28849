/*
 * Runs suspend API calls and turns their outcome into a Success or Failure result instead of
 * letting exceptions escape. An IOException becomes code -30 with a network message, an
 * HttpException becomes its HTTP status plus a message read from the error body, and any other
 * exception becomes a default Failure. authenticatedCall adds one recovery path for HTTP 401: it
 * reads the stored token from preferences under "key.token", asks the API for a new one with the
 * refresh-token grant, saves it under the same key, then reruns the block through runSafely.
 */
package app.auth

import app.network.api.AuthApi
import app.tracking.AppPreferences
import com.quarilor.android.data.entities.models.TokenServer
import bb.ClientCredentials
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException

class SessionManager(
    private val storage: AppPreferences, private val api: AuthApi,
    private val credentials: ClientCredentials,
) {
    /**
     * The message comes from the error body's "message" JSON field when present. It falls back to
     * the -20 text with the status code when the body is missing, blank, not JSON or lacks that
     * field; for example, a 404 with {"message":"x"} gives Pair(404, "x").
     */
    private fun mapHttpError(e: HttpException): Pair<Int, String> {
        val code = e.code()
        var message = "Une erreur est survenue [-20][$code]"
        e.response()?.errorBody()?.string()?.let { body ->
            if (body.isNotEmpty() && !body.isBlank()) {
                // Parse errors are swallowed on purpose, so the fallback message set above
                // survives a malformed body.
                try {
                    val json = JSONObject(body)
                    if (json.has("message")) message = json.getString("message")
                } catch (ignored: Exception) {
                }
            }
        }
        return Pair(code, message)
    }

    /**
     * Returns true only after a new token has been stored. A missing or unparsable stored token, a
     * token without a refresh token, a failed API call or any thrown exception all give false.
     */
    private suspend fun refreshToken(): Boolean {
        return try {
            val tokenJson = storage.sharedPreferences.getString("key.token", null)
            val currentToken =
                tokenJson?.let {
                    try {
                        // A token that fails to parse becomes null, which the elvis below turns
                        // into a false return.
                        storage.jsonProvider.adapter(TokenServer::class.java).fromJson(it)
                    } catch (ignored: Exception) {
                        null
                    }
                } ?: return false
            val refreshToken = currentToken.refreshToken ?: return false
            // runSafely runs the request on Dispatchers.IO and already turns network and HTTP
            // errors into Failure, so those end in the Failure branch rather than the catch.
            when (val result = runSafely {
                api.refreshToken(
                    refreshToken, credentials.clientId,
                    credentials.clientSecret, "refresh_token",
                    "profile preferences subscriptions authorizations",
                )
            }) {
                is Success -> {
                    // Overwrites the key the old token was read from, so a later refresh starts
                    // from the new refresh token.
                    storage.putObject(result.value as TokenServer, "key.token", TokenServer::class.java)
                    true
                }

                is Failure -> false
            }
        } catch (ignored: Exception) {
            false
        }
    }

    /**
     * Same error mapping as authenticatedCall, but run on Dispatchers.IO and with no token refresh
     * or retry.
     */
    suspend fun <T> runSafely(block: suspend () -> T): Result<T> = withContext(Dispatchers.IO) {
        try {
            Success(block(), null)
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is IOException -> Failure(
                    code = -30,
                    description = "Une erreur réseau est survenue [-30]",
                )

                is HttpException -> mapHttpError(e).let {
                    Failure(it.first, it.second)
                }

                else -> Failure()
            }
        }
    }

    /**
     * The block runs in the caller's context. A retry goes through runSafely, which never
     * refreshes, so the block runs at most twice; a second 401 comes back as a mapped Failure(401,
     * …).
     */
    suspend fun <T> authenticatedCall(block: suspend () -> T): Result<T> {
        return try {
            Success(block(), null)
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is IOException -> Failure(
                    code = -30,
                    description = "Une erreur réseau est survenue [-30]",
                )

                is HttpException -> {
                    // Unauthorized: refresh the token and retry once
                    if (e.code() == 401) {
                        val refreshed = refreshToken()
                        if (refreshed) {
                            return runSafely(block)
                        }
                    }
                    // Reached for non-401 errors and for a 401 whose refresh failed; the result
                    // then describes the original error.
                    mapHttpError(e).let { Failure(it.first, it.second) }
                }

                else -> Failure()
            }
        }
    }
}
