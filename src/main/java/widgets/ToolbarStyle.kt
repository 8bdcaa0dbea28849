package widgets

/**
 * The two layouts of CustomToolbar, picked by the customToolbarStyle attribute (its ordinal):
 * the main bar, or the navigation bar with a back button and a title.
 */
enum class ToolbarStyle {
    TOOLBAR,
    NAVIGATION
}
