/*
 * Declares the suspend Retrofit calls for account sign-up, e-mail lookup and token exchange. Each
 * POST sends its arguments as form-encoded fields and turns the reply into a TokenServer. Three
 * calls post to the same token endpoint and differ only in the credential fields they carry.
 * grantType and scope come from the caller unchanged.
 */
package app.network.api

import com.quarilor.android.data.entities.models.TokenServer

import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2

/**
 * API Client Interface for Authentication
 */
interface AuthApi {

    /**
     * Registration replies with the same TokenServer shape as the token calls.
     */
    @e_2
    @o_2("accounts/register")
    suspend fun register(
        @c_2("email") email: String,
        @c_2("password") password: String,
        @c_2("origin") origin: String,
        @c_2("client_id") clientId: String,
        @c_2("client_secret") clientSecret: String,
        @c_2("grant_type") grantType: String,
        @c_2("scope") scope: String
    ): TokenServer

    /**
     * The path carries a hash of the e-mail, not the address itself, and the reply stays untyped
     * as Any.
     */
    @f_2("accounts/exist/{email_hash}")
    suspend fun checkEmailExists(@s_2("email_hash") emailHash: String): Any

    /**
     * refreshToken is nullable. Retrofit leaves a null form field out, so such a request has no
     * refresh_token field at all.
     */
    @e_2
    @o_2("token")
    suspend fun refreshToken(
        @c_2("refresh_token") refreshToken: String?,
        @c_2("client_id") clientId: String,
        @c_2("client_secret") clientSecret: String,
        @c_2("grant_type") grantType: String,
        @c_2("scope") scope: String
    ): TokenServer

    @e_2
    @o_2("token")
    suspend fun login(
        @c_2("username") username: String,
        @c_2("password") password: String,
        @c_2("client_id") clientId: String,
        @c_2("client_secret") clientSecret: String,
        @c_2("grant_type") grantType: String,
        @c_2("scope") scope: String
    ): TokenServer

    @e_2
    @o_2("token")
    suspend fun loginWithUserSecret(
        @c_2("user_id") userId: String,
        @c_2("user_secret") userSecret: String,
        @c_2("grant_type") grantType: String,
        @c_2("client_id") clientId: String,
        @c_2("client_secret") clientSecret: String,
        @c_2("scope") scope: String
    ): TokenServer
}
