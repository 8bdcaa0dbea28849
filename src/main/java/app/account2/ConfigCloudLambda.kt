/*
 * Fetches the remote configuration for a database name through the owning repository's API and
 * turns the server response into a Configuration, or null when a required part is missing. Push
 * opt-ins are kept only when both their code and label are present, and each is built with both
 * boolean flags false.
 */
package app.account2

import com.quarilor.android.domain.models.Configuration
import com.quarilor.android.domain.models.DefaultFavoritesList
import com.quarilor.android.domain.models.Media
import com.quarilor.android.domain.models.PushOptIn

class ConfigCloudLambda(
    private val owner: ConfigurationRepository,
    private val dbName: String,
) {
    /**
     * Returns Any? so it can run inside runSafely; loadConfiguration casts the data back to
     * Configuration?.
     */
    suspend fun invoke(): Any? {
        val server = owner.configRemote.getConfiguration(dbName)
        val medias = server.medias
        val ads = server.ads
        // Missing medias or ads yields null instead of a partial configuration, which
        // loadConfiguration turns into Failure.
        if (medias == null || ads == null) {
            return null
        }
        val baseUrl = medias.baseUrl
        val imagePath = medias.imageUrlPattern
        val videoPath = medias.originalMediaUrlPattern
        // A configuration is only built when every media location is present
        if (baseUrl.isNullOrBlank() || imagePath.isNullOrBlank() || videoPath.isNullOrBlank()) {
            return null
        }
        val media = Media(baseUrl, imagePath, videoPath)
        // A null opt-in list becomes empty, and entries lacking a code or label are dropped, so
        // [(code, label), (null, label)] gives one PushOptIn.
        val pushOptIns = server.availablePushOptins?.mapNotNull { item ->
            val id = item.pushCode
            val name = item.label
            if (id != null && name != null) PushOptIn(name, id, false, false) else null
        } ?: emptyList()
        return Configuration(
            media = media,
            webView = server.webView,
            paywallsSettings = server.paywalls,
            ads = ads,
            defaultFavoritesList = DefaultFavoritesList.build(server.defaultFavoritesChoicesList),
            links = server.links,
            availablePushOptins = pushOptIns
        )
    }
}
