package auth

import app.tracking.AppPreferences
import com.quarilor.android.data.entities.models.TokenServer
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * Adds the stored access token to the API calls marked [Authenticated]. Other calls, and all calls
 * while no token is stored, go out unchanged.
 */
class AuthenticatedInterceptor(private val preferences: AppPreferences) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val method = request.tag(Invocation::class.java)?.method()
        if (method?.isAnnotationPresent(Authenticated::class.java) != true) {
            return chain.proceed(request)
        }
        val accessToken = preferences.sharedPreferences.getString("key.token", null)
            ?.let { preferences.jsonProvider.adapter(TokenServer::class.java).fromJson(it) }
            ?.accessToken
            ?: return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $accessToken").build())
    }
}
