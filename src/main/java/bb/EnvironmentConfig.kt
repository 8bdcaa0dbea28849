package bb

/**
 * Key of the paywall SDK for the running environment.
 */
abstract class EnvironmentConfig(@JvmField val fentenoApiKey: String)
