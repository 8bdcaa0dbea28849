package app.binding

/**
 * The view types of FeedAdapter. getItemViewType returns an entry's ordinal and
 * onCreateViewHolder turns it back into the entry.
 */
enum class FeedViewType {
    ARTICLE_M_SLIDER,
    ARTICLE_SPEAKING,
    ARTICLE_FOLDER,
    MENU_QUICK_ACTION,
    MENU_CARD,
    MENU_CARD_STYLED,
    MENU_TWO_COLUMNS,
    ARTICLE_DETAIL_AUTHOR,
    IMAGE_BLOCK,
    YOURPLACE_ADD,
}
