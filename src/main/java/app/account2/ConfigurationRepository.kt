/*
 * Loads the app configuration from the local Room table or from the network, stores it, and fills
 * in the web view template fetched from the configuration's template URL. Network calls run inside
 * transactionRunner.runSafely, and any result other than Success becomes Failure.
 * getCachedConfiguration is the entry point and falls back to loadConfiguration, which then calls
 * storeWebViewKey. A freshly loaded configuration is therefore written once before the template
 * fetch and again after that fetch succeeds.
 */
package app.account2

import android.content.Context
import androidx.room.CoroutinesRoom
import app.auth.Failure
import app.auth.Result
import app.auth.SessionManager
import app.auth.Success
import app.connection2.MultiTask
import app.network.api.ConfigurationApi
import com.quarilor.android.domain.models.Configuration
import com.squareup.moshi.Moshi
import data.database.ConfigurationDaoImpl
import data.database.ConfigurationWriteCallable
import okhttp3.OkHttpClient
import androidx.room.util.createCancellationSignal

public class ConfigurationRepository(
    private val transactionRunner: SessionManager,
    val configRemote: ConfigurationApi,
    private val configDao: ConfigurationDaoImpl,
    @JvmField val prefs: OkHttpClient,
    moshi: Moshi,
    context: Context
) {

    /**
     * A failed or null fetch returns Failure().
     */
    suspend fun loadConfiguration(dbName: String): Result<Any?> {
        val runSafelyResult = transactionRunner.runSafely { ConfigCloudLambda(this, dbName).invoke() }
        if (runSafelyResult !is Success) {
            return Failure()
        }
        val cfg = runSafelyResult.data as Configuration?
        val templateUrl = cfg?.webView?.templateUrl
        // A non-null configuration is stored even when it has no template URL and Failure is
        // returned below.
        if (cfg != null) {
            CoroutinesRoom.execute(configDao.__db, true, ConfigurationWriteCallable(configDao, cfg, 0))
        }
        if (templateUrl == null || cfg == null) {
            return Failure()
        }
        // The template URL goes into storeWebViewKey's apiKey parameter, and the template is
        // fetched from it there.
        return storeWebViewKey(cfg, templateUrl)
    }

    /**
     * Fetches the template from the given URL and sets it on the web view, then writes the
     * configuration again. A failed or null fetch returns Failure() and writes nothing.
     */
    public suspend fun storeWebViewKey(cfg: Configuration, apiKey: String): Result<Any?> {
        val runSafelyResult = transactionRunner.runSafely { ConfigRequestLambda(this, apiKey, null).invoke(null) }
        if (runSafelyResult !is Success || runSafelyResult.data == null) {
            return Failure()
        }
        val webView = cfg.webView
        if (webView != null) {
            webView.template = runSafelyResult.data as String?
        }
        CoroutinesRoom.execute(configDao.__db, true, ConfigurationWriteCallable(configDao, cfg, 1))
        return Success(cfg, null)
    }

    public suspend fun getCachedConfiguration(
        site: String,
        isRemoteFetch: Boolean
    ): Result<Any?> {
        // isRemoteFetch skips the cache and always loads from the network.
        if (isRemoteFetch) {
            return loadConfiguration(site)
        }

        // Reads the single stored configuration row. An empty table gives null, which triggers a
        // full network load.
        val acquire =
            androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM configuration LIMIT 1", 0)
        val createCancellationSignal = createCancellationSignal()
        val execute = androidx.room.CoroutinesRoom.execute(
            configDao.__db,
            false,
            createCancellationSignal,
            MultiTask(configDao, acquire, 12)
        )
        var cfg = execute as Configuration?;
        if (cfg == null) {
            return loadConfiguration(site)
        }
        val templateUrl = cfg.webView?.templateUrl
        // A cached configuration that already has a template, or has no URL to fetch one from, is
        // returned without a network call. Otherwise only the template is fetched and the row is
        // rewritten.
        if (cfg.webView?.template != null || templateUrl == null) {
            return Success(cfg, null)
        }
        return (storeWebViewKey(cfg, templateUrl))
    }

}
