package app.tracking

import android.content.SharedPreferences
import app.account2.UserRepositoryImpl
import com.quarilor.android.data.entities.models.TokenServer
import com.quarilor.android.data.entities.models.UserServer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the signed-in user. The user is kept in [preferences] under "key.user" (written there by
 * [userRepository]), and [currentUser] mirrors it; null means nobody is signed in.
 */
class UserManager(
    private val preferences: AppPreferences,
    private val userRepository: UserRepositoryImpl,
) {
    private val userState = MutableStateFlow(readStoredUser())

    @JvmField
    val currentUser: StateFlow<UserServer?> = userState

    // Keeps [currentUser] equal to the stored user when the repository writes it (a sign-in, a
    // refresh). Held here because the preferences keep their listeners only weakly.
    private val storedUserListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "key.user") userState.value = readStoredUser()
    }

    init {
        preferences.sharedPreferences.registerOnSharedPreferenceChangeListener(storedUserListener)
    }

    private fun readStoredUser(): UserServer? =
        preferences.sharedPreferences.getString("key.user", null)?.let {
            try {
                preferences.jsonProvider.adapter(UserServer::class.java).fromJson(it)
            } catch (_: Exception) {
                null
            }
        }

    /**
     * Fetches the user from the server again; the repository stores the answer (or clears it on
     * 401), and [currentUser] is then reloaded from storage.
     */
    suspend fun awaitForeground() {
        userRepository.fetchUser()
        userState.value = readStoredUser()
    }

    fun isLoggedIn(): Boolean = userState.value != null

    fun isSubscribed(): Boolean = userState.value?.profile?.isSubscriber == true

    /** Forgets the user and the token. */
    fun logout() {
        preferences.putObject<UserServer?>(null, "key.user", UserServer::class.java)
        preferences.putObject<TokenServer?>(null, "key.token", TokenServer::class.java)
        userState.value = null
    }
}
