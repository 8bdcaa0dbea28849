package datasource

import app.auth.Result
import com.quarilor.android.data.entities.models.UserServer

/**
 * Reads the signed-in user. UserRepositoryImpl implements it.
 */
interface LocalStore {
    suspend fun fetchUser(): Result<UserServer>
}
