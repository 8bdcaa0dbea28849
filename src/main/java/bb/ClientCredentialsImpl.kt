package bb

import java.net.URI

/**
 * Settings of one environment, read from system properties so that every address points where
 * the running machine says. The base URLs default to this machine.
 */
class ClientCredentialsImpl :
    EnvironmentConfig(setting("fentenoApiKey", "")),
    ClientCredentials {
    val site: String = setting("site", "www0f")
    override val clientId: String = setting("clientId", "")
    override val clientSecret: String = setting("clientSecret", "")

    /** Base URL of the account server, used by the `retrofit` provider. */
    val apiBaseUrl: String = setting("apiBaseUrl", "http://127.0.0.1:8080/")

    /** Base URL of the content server, used by the `retrofitArticles` provider. */
    val articlesBaseUrl: String = setting("articlesBaseUrl", "http://127.0.0.1:8080/")

    val didomiApiKey: String = setting("didomiApiKey", "")
    val didomiNoticeId: String = setting("didomiNoticeId", "")
    /** The Smart ad SDK refuses a site id below 1, and the app starts it unguarded. */
    val smartSiteId: String = setting("smartSiteId", "1")
    val batchApiKey: String = setting("batchApiKey", "")

    override val baseUrl: String = setting("baseUrl", articlesBaseUrl)
    override val domain: String = setting("domain", URI(baseUrl).host ?: "")
    override val collectDomain: String = setting("collectDomain", domain)
    override val siteId: String = setting("siteId", site)

    private companion object {
        fun setting(name: String, default: String): String =
            System.getProperty("quarilor.$name") ?: default
    }
}
