/*
 * Migrates legacy user and token preferences once. After the user manager reaches the foreground,
 * it syncs the batch user and tracks the startup screen. It then runs the configuration fetch, its
 * three-second fallback and the favorites sync concurrently. The coroutineScope returns only when
 * those child coroutines finish.
 */
package app.main.coroutines

import android.content.Context
import app.tracking.AnalyticsEvent
import com.quarilor.android.data.entities.models.UserServer
import com.quarilor.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun MainViewModel.preferencesMigrationCoroutine(context: Context) = coroutineScope {
    val preferences = this@preferencesMigrationCoroutine.sharedPreferencesManager.sharedPreferences
    // One-time move of the legacy user and token entries to their current keys.
    if (preferences.getInt("key.version.number.migration", 0) < 1) {
        val entries = preferences.all
        val editor = preferences.edit()
        // Takes the first key containing the substring, which may already be the current key;
        // iteration order decides which match wins.
        val legacyUserEntry = entries.entries.find { it.key.contains("key.user") }
        val legacyTokenEntry = entries.entries.find { it.key.contains("key.token") }
        ((legacyUserEntry?.value as? String)?.let { editor.putString("key.user", it) } ?: legacyUserEntry?.let { editor.remove(it.key) })
        ((legacyTokenEntry?.value as? String)?.let { editor.putString("key.token", it) } ?: legacyTokenEntry?.let { editor.remove(it.key) })
        // Setting version 1 keeps the block from running again; apply writes asynchronously.
        editor.putInt("key.version.number.migration", 1)
        editor.apply()
    }
    this@preferencesMigrationCoroutine.userManager.awaitForeground()
    val value: UserServer? = this@preferencesMigrationCoroutine.userManager.currentUser.value
    this@preferencesMigrationCoroutine.batchManager.updateBatchUser(value)
    this@preferencesMigrationCoroutine.pianoAnalyticsManager.trackScreen(AnalyticsEvent.Startup, emptyMap())
    async {
        configurationFetchCoroutine(context)
    }.also {
        // Receives the fetch's Deferred so it can cancel a fetch still running after three
        // seconds.
        async {
            this@preferencesMigrationCoroutine.configurationLoadCoroutine(it, context)
        }
    }
    async {
        this@preferencesMigrationCoroutine.viewModelAwaitCoroutine()
    }
}
