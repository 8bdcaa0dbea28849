// Stand-in for io.didomi.sdk.DidomiInitializeParameters of the Didomi consent SDK. Only the
// parameters the app passes; the stand-in keeps them but loads no remote configuration.
package io.didomi.sdk

data class DidomiInitializeParameters(
    val apiKey: String,
    val localConfigurationPath: String? = null,
    val remoteConfigurationUrl: String? = null,
    val providerId: String? = null,
    val disableDidomiRemoteConfig: Boolean = false,
    val noticeId: String? = null,
)
