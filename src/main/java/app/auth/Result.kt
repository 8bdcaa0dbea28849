package app.auth

/**
 * Outcome of a repository call: [Success] with the data read, or [Failure] with a code and a
 * message for the user.
 */
sealed class Result<out T>

/**
 * [cacheInfo] tells whether the data came from a stale cache. It stays null for data that did
 * not go through the cache.
 */
class Success<out T>(val data: T, var cacheInfo: CacheInfo? = null) : Result<T>() {
    val value: T get() = data
}

class Failure(
    val code: Int = -1,
    val description: String? = "Une erreur est survenue",
    val reason: ReasonType? = null,
) : Result<Nothing>() {
    constructor(description: String?, reason: ReasonType) : this(-1, description, reason)

    val message: String? get() = description
}

class CacheInfo(@JvmField val cached: Boolean)

enum class ReasonType {
    BAD_PARAM,
}
