/*
 * Fetches one site's ConfigurationServer. The leading slash makes Retrofit resolve the path from
 * the host root, not the base URL path.
 */
package app.network.api

import com.quarilor.android.data.entities.models.configuration.ConfigurationServer

import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2

/**
 * API Client Interface for Configurations -> [ConfigurationServer]
 */
interface ConfigurationApi {

    @f_2("/mobile/{site}/config/APP-EDT-TFR/android/3.0.8")
    suspend fun getConfiguration(@s_2("site") site: String): ConfigurationServer
}
