package bb

/**
 * Addresses of the news site: [baseUrl] prefixes article links, [domain] tells internal links
 * from external ones, [collectDomain] and [siteId] go to the audience tracker.
 */
interface ArticleUrlConfig {
    val baseUrl: String
    val domain: String
    val collectDomain: String
    val siteId: String
}
