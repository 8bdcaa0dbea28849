package circuitbreaker.eval

import status.FeatureStatus
import tv.teads.sdk.utils.remoteConfig.model.Config
import tv.teads.sdk.utils.remoteConfig.model.InternalFeature

/**
 * Analyzes disabled rules for primary and secondary teads feature
 */
internal class DisabledRuleChecker(
    /**
     * Version of the app. Used for "app-version-disabled" status code
     */
    val appVersion: String,
    /**
     * Package name of the host app. Used for "app-disabled" status code
     */
    val appPackage: String,
    /**
     * Version of the sdk. Used for "sdk-on-app-disabled", "sdk-on-os-disabled" and "sdk-disabled" status codes
     */
    val sdkVersion: String,
    /**
     * Remote configuration to read the feature rules from
     */
    config: Config?
) {
    /**
     * Status for the primary teads feature.
     */
    val primaryStatus = evaluate(config?.b)

    /**
     * Status for the secondary teads feature.
     */
    val secondaryStatus = evaluate(config?.c)

    /**
     * Analyzing rules of a teads feature by evaluating the rules to find if the SDK is disabled for the context host app.
     * Explore in order all rules and their parameters; the first one that applies gives the status. If nothing
     * was found, returns a disable=false status.
     * An OS rule entry is a version, optionally followed by "@" and an sdk version; it applies when its sdk part
     * is absent or equals [sdkVersion] and its dot-separated version parts are a prefix of the device OS version.
     * @param feature rule extracted from remote config related to a teads feature
     * @return A status that explains whether sdk should be disabled for this host app and the reason
     */
    fun evaluate(feature: InternalFeature?): FeatureStatus {
        if (feature != null) {
            val disabledOS = feature.d
            val disabledSDKs = feature.c
            val disabledApp = feature.b
            if (disabledApp != null || disabledSDKs != null || disabledOS != null) {
                // The checks run in a fixed order and the first match returns. An SDK-wide rule
                // therefore wins over any app rule, and a plain package entry wins over its "@"
                // and ":" forms.
                if (disabledSDKs != null && disabledSDKs.a.contains(sdkVersion)) {
                    return FeatureStatus(true, "sdk-disabled")
                } else if (disabledApp != null && disabledApp.a.contains(appPackage)) {
                    return FeatureStatus(true, "app-disabled")
                } else if (disabledApp != null && disabledApp.a.contains(appPackage + "@" + sdkVersion)) {
                    return FeatureStatus(true, "sdk-on-app-disabled")
                } else if (disabledApp != null && disabledApp.a.contains(appPackage + ":" + appVersion)) {
                    return FeatureStatus(true, "app-version-disabled")
                } else if (disabledOS != null) {
                    val deviceOS = android.os.Build.VERSION.RELEASE

                    for (os in disabledOS.a) {
                        val osAndSDk = os.split("@".toRegex()).toTypedArray()
                        // the rule targets this SDK: check whether its OS version is a prefix
                        // of the OS version of the current device
                        if ((osAndSDk.size <= 1 || osAndSDk[1] == sdkVersion) && osAndSDk.isNotEmpty()) {
                            val state = osAndSDk[0]
                            val deviceVersionParts = deviceOS.split("\\.".toRegex()).toTypedArray()
                            val ruleVersionParts = state.split("\\.".toRegex()).toTypedArray()
                            var i = 0
                            // i counts the matching leading parts. Rule "8.1" against device
                            // "8.1.0" stops at i = 2, which equals the rule size, so it matches.
                            // Against device "8" it stops at i = 1, so it does not.
                            while (i < ruleVersionParts.size && i < deviceVersionParts.size && ruleVersionParts[i] == deviceVersionParts[i]) {
                                i++
                            }
                            /*
                             * if a disabling rule match the OS version, then we can disable
                             * the SDK
                             */
                            if (i == ruleVersionParts.size) {
                                return FeatureStatus(true, "sdk-on-os-disabled")
                            }
                        }
                    }
                }
            }
        }
        // This is reached when the feature is null, when it has no rule lists, or when no rule
        // matched.
        return FeatureStatus()
    }
}
