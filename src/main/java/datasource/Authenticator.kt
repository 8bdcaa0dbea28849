package datasource

import app.auth.Result
import com.quarilor.android.data.entities.models.TokenServer
import com.quarilor.android.domain.models.UserCredentials

/**
 * Obtains tokens from the account server. AuthRepository implements it.
 */
interface Authenticator {
    suspend fun refreshToken(): Result<TokenServer>

    suspend fun loginWithCredentials(credentials: UserCredentials): Result<TokenServer>

    suspend fun loginUser(credentials: UserCredentials): Result<TokenServer>
}
