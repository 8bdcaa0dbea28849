package app.model

/**
 * Source of a favorite: a local hierarchy (city, department) or a thematic one. [id] is the path
 * filter sent with a hierarchy search of that kind.
 */
enum class FavoriteSourceType(val id: String) {
    LOCAL("local"),
    THEMATIC("thematic"),
    UNKNOWN(""),
}
