package app.account2

import android.content.Context
import androidx.room.CoroutinesRoom
import app.auth.Failure
import app.auth.Result
import app.auth.SessionManager
import app.auth.Success
import app.connection2.MultiTask
import app.network.api.ConfigurationApi
import app.settings.Preferences
import com.quarilor.android.domain.models.Configuration
import com.squareup.moshi.Moshi
import data.database.ConfigurationDaoImpl
import data.database.ConfigurationWriteCallable

public class ConfigurationRepository(
    private val transactionRunner: SessionManager,
    val configRemote: ConfigurationApi,
    private val configDao: ConfigurationDaoImpl,
    private val prefs: Preferences,
    moshi: Moshi,
    context: Context
) {

    /**
     * A failed or null fetch returns Failure(null, 3).
     */
    suspend fun loadConfiguration(dbName: String): Result {
        val runSafelyResult = transactionRunner.runSafely(ConfigCloudLambda(this, dbName))
        if (runSafelyResult !is Success) {
            return Failure(null, 3)
        }
        val cfg = runSafelyResult.data as Configuration?
        val templateUrl = cfg?.getWebView()?.getTemplateUrl()
        if (cfg != null) {
            // The configuration is saved before the template URL check, so it stays stored even
            // when this call then fails.
            CoroutinesRoom.execute(configDao.getDatabase(), true, ConfigurationWriteCallable(configDao, cfg, 0))
        }
        if (templateUrl == null || cfg == null) {
            return Failure(null, 3)
        }
        return storeWebViewKey(cfg, templateUrl)
    }

    /**
     * Fetches the template from the given URL and sets it on the web view, then writes the
     * configuration again. A failed or null fetch returns Failure(null, 3) and writes nothing.
     */
    public suspend fun storeWebViewKey(cfg: Configuration, apiKey: String): Result {
        val runSafelyResult = transactionRunner.runSafely(ConfigRequestLambda(this, apiKey))
        if (runSafelyResult !is Success || runSafelyResult.data == null) {
            return Failure(null, 3)
        }
        val webView = cfg.getWebView()
        if (webView != null) {
            webView.setTemplate(runSafelyResult.data as String?)
        }
        CoroutinesRoom.execute(configDao.getDatabase(), true, ConfigurationWriteCallable(configDao, cfg, 1))
        return Success(cfg, null)
    }

    public suspend fun getCachedConfiguration(
        str: String,
        z: Boolean
    ): Result {
        // z skips the cache and always loads from the network.
        if (z) {
            return loadConfiguration(str)
        }

        val acquire =
            androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM configuration LIMIT 1", 0)
        val createCancellationSignal = androidx.room.util.DBUtil.createCancellationSignal()
        val execute = androidx.room.CoroutinesRoom.execute(
            configDao.getDatabase(),
            false,
            createCancellationSignal,
            MultiTask(configDao, acquire, 12)
        )
        var cfg = execute as Configuration?;
        // With no cached row, it falls back to a network load.
        if (cfg == null) {
            return loadConfiguration(str)
        }
        val templateUrl = cfg.getWebView()?.getTemplateUrl()
        // A cached template, or no URL to fetch one from, means the cached configuration is
        // returned as is.
        if (cfg.getWebView()?.getTemplate() != null || templateUrl == null) {
            return Success(cfg, null)
        }
        return (storeWebViewKey(cfg, templateUrl))
    }

}
