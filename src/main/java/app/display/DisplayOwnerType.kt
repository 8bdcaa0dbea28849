package app.display

/** What a block is shown on: a rubric page or an article page. Ads are targeted accordingly. */
enum class DisplayOwnerType {
    RUBRIC,
    ARTICLE,
}
