package auth

/**
 * Marks an API call that needs the signed-in user's token.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Authenticated
