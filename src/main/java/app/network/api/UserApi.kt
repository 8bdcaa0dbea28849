package app.network.api

import auth.Authenticated
import com.quarilor.android.data.entities.models.UserServer

import retrofit2.http.GET as f_2

/**
 * API Client Interface for User management -> [UserServer]
 */
interface UserApi {

    /**
     * Only this call is marked as needing an authenticated user, and it takes no site.
     */
    @Authenticated
    @f_2("userinfo")
    suspend fun getUserInfo(): UserServer
}
