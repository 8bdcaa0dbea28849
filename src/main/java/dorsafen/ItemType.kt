package dorsafen

/**
 * The row kinds of NotifAdapter; the ordinal is the view type.
 */
enum class ItemType {
    CONTENT,
    TITLE,
}
