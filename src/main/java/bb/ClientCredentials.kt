package bb

/**
 * Credentials the app sends to the account server with every token request, beside the addresses
 * of the site they belong to.
 */
interface ClientCredentials : ArticleUrlConfig {
    val clientId: String
    val clientSecret: String
}
