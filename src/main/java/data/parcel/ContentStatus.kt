package data.parcel

/**
 * Kind of a layout block, matched on the block's "type". [value] also prefixes the display keys
 * ("menu+cards", "ad-smart+banner", "yourPlace+list"). Collection blocks take their elements from
 * the zone's element request; the others are built from the block's own args.
 */
enum class ContentStatus(val value: String, val isCollection: Boolean) {
    ELEMENT("element", true),
    ELEMENT_HEADER("element-header", false),
    ELEMENT_CONTENT("element-content", false),
    ELEMENT_FOOTER("element-footer", false),
    MENU("menu", false),
    REMOTE_MENU("remote-menu", true),
    IMAGE("image", false),
    SMART_AD("ad-smart", false),
    TABOOLA("taboola", false),
    SUGGESTIONS("suggestions", false),
    YOUR_PLACE("yourPlace", false),
    HTML("html", false),
    READER("reader", false),
    UNKNOWN("", false);

    /** Blocks whose args carry a request, collected by the layout's args map. */
    @JvmField
    val enabled: Boolean = isCollection
}
